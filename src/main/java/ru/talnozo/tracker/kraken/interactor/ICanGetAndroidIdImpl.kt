/*
 * Implements ICanGetAndroidId synchronously, returning the String from IdRepository's
 * getAndroidId, with no caching or transformation at this level.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetAndroidId
import ru.talnozo.tracker.kraken.repository.IdRepository

internal class ICanGetAndroidIdImpl(
    private val idRepository: IdRepository
) : ICanGetAndroidId {

    override fun getAndroidId(): String = idRepository.getAndroidId()

}

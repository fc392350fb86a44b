/*
 * Implements ICanCreateId synchronously by returning the String that the id repository's createId
 * produces.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanCreateId
import ru.talnozo.tracker.kraken.repository.IdRepository

internal class ICanCreateIdImpl(
    private val idRepository: IdRepository
) : ICanCreateId {

    override fun createId(): String = idRepository.createId()

}

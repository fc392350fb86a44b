/*
 * Implements ICanGetAppSetId as a suspend pass-through, returning the id repository's result with
 * the type inferred.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetAppSetId
import ru.talnozo.tracker.kraken.repository.IdRepository

internal class ICanGetAppSetIdImpl(
    private val idRepository: IdRepository
) : ICanGetAppSetId {

    override suspend fun getAppSetId() = idRepository.getAppSetId()

}

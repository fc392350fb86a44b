/*
 * Suspends while IdRepository returns the id for the given projectId, passing the argument through
 * unchanged and returning the non-null result.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetTop100Id
import ru.talnozo.tracker.kraken.repository.IdRepository

class ICanGetTop100IdImpl(private val idRepository: IdRepository) : ICanGetTop100Id {

    override suspend fun getTop100Id(projectId: String): String {
        return idRepository.getTop100Id(projectId)
    }
}

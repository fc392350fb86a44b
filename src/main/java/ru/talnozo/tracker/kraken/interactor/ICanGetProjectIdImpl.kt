/*
 * Suspends on IdRepository to obtain the project id and returns it as a non-null string, holding
 * no state in this class.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetProjectId
import ru.talnozo.tracker.kraken.repository.IdRepository

class ICanGetProjectIdImpl(private val idRepository: IdRepository) : ICanGetProjectId {

    override suspend fun getProjectId(): String {
        return idRepository.getProjectId()
    }
}

/*
 * Suspends on IdRepository for the user id and returns it unchanged; the nullable type means
 * callers must handle null.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetUserId
import ru.talnozo.tracker.kraken.repository.IdRepository

class ICanGetUserIdImpl(private val idRepository: IdRepository) : ICanGetUserId {

    override suspend fun getUserId(): String? {
        return idRepository.getUserId()
    }
}

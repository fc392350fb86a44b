/*
 * Suspends on IdRepository for the publisher id, returning its nullable result unchanged; callers
 * decide what a null value means.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetPublisherId
import ru.talnozo.tracker.kraken.repository.IdRepository

class ICanGetPublisherIdImpl(private val idRepository: IdRepository) :
    ICanGetPublisherId {

    override suspend fun getPublisherId(): String? {
        return idRepository.getPublisherId()
    }
}

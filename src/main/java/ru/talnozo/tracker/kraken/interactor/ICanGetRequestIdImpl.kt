/*
 * Suspends while IdRepository produces a request id for the given Event.Type, forwarding the type
 * unchanged and returning the repository's non-null string directly.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetRequestId
import ru.talnozo.tracker.kraken.data.model.Event
import ru.talnozo.tracker.kraken.repository.IdRepository

class ICanGetRequestIdImpl(private val idRepository: IdRepository) : ICanGetRequestId {

    override suspend fun getRequestId(eventType: Event.Type): String {
        return idRepository.getRequestId(eventType)
    }
}

/*
 * Forwards each getEventId request to IdRepository and returns its string directly, holding no
 * state of its own.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetEventId
import ru.talnozo.tracker.kraken.repository.IdRepository

class ICanGetEventIdImpl(private val idRepository: IdRepository) : ICanGetEventId {

    override fun getEventId(): String {
        return idRepository.getEventId()
    }
}

/*
 * Provides the encoding string for ICanGetEncoding by calling EventRepository on each request and
 * returning its answer unchanged.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetEncoding
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetEncodingImpl(private val eventRepository: EventRepository) : ICanGetEncoding {

    override fun getEncoding(): String {
        return eventRepository.getEncoding()
    }
}

/*
 * Returns EventRepository's screen sizes string for ICanGetScreenSizes, forwarding every call and
 * adding no formatting, parsing or caching.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetScreenSizes
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetScreenSizesImpl(private val eventRepository: EventRepository) : ICanGetScreenSizes {

    override fun getScreenSizes(): String {
        return eventRepository.getScreenSizes()
    }
}

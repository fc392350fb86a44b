/*
 * Forwards each getTimezone call to EventRepository and returns its string as is, keeping no state
 * in this class.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetTimezone
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetTimezoneImpl(private val eventRepository: EventRepository) : ICanGetTimezone {

    override fun getTimezone(): String {
        return eventRepository.getTimezone()
    }
}

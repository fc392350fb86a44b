/*
 * Passes EventRepository's OS value through for ICanGetOS; the result is nullable, so callers must
 * cope with null.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetOS
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetOSImpl(private val eventRepository: EventRepository) : ICanGetOS {

    override fun getOS(): String? {
        return eventRepository.getOS()
    }
}

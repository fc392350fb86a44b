/*
 * Returns EventRepository's OS version for ICanGetOSVersion unchanged; the type is nullable, so a
 * missing value reaches callers as null.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetOSVersion
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetOSVersionImpl(private val eventRepository: EventRepository) : ICanGetOSVersion {

    override fun getOSVersion(): String? {
        return eventRepository.getOSVersion()
    }
}

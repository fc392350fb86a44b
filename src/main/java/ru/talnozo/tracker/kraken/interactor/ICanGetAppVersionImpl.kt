/*
 * Implements ICanGetAppVersion by forwarding each getAppVersion call straight to the injected
 * EventRepository and returning its string unchanged.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetAppVersion
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetAppVersionImpl(private val eventRepository: EventRepository) : ICanGetAppVersion {

    override fun getAppVersion(): String {
        return eventRepository.getAppVersion()
    }
}

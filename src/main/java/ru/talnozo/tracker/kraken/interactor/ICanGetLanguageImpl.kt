/*
 * Implements ICanGetLanguage by returning EventRepository's language string on every call, adding
 * no logic or caching here.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetLanguage
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetLanguageImpl(private val eventRepository: EventRepository) : ICanGetLanguage {

    override fun getLanguage(): String {
        return eventRepository.getLanguage()
    }
}

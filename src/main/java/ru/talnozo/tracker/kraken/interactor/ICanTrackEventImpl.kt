package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanTrackEvent
import ru.talnozo.tracker.kraken.repository.EventRepository

/**
 * The params map may be null; it goes to EventRepository unchanged.
 */
internal class ICanTrackEventImpl(private val eventRepository: EventRepository) : ICanTrackEvent {
  override fun trackEvent(eventName: String, params: Map<String, String>?) {
    eventRepository.trackEvent(eventName, params)
  }
}

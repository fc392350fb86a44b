/*
 * Forwards a page view to EventRepository; activityName is required, while url and title may be
 * null and are passed on unchanged.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanTrackPageView
import ru.talnozo.tracker.kraken.repository.EventRepository

internal class ICanTrackPageViewImpl(private val eventRepository: EventRepository) :
  ICanTrackPageView {
  override fun trackPageView(activityName: String, url: String?, title: String?) {
    eventRepository.trackPageView(activityName, url, title)
  }
}

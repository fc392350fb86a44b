/*
 * Supplies the color depth string for ICanGetColorDepth, delegating each call directly to
 * EventRepository with no caching or transformation.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetColorDepth
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetColorDepthImpl(private val eventRepository: EventRepository) : ICanGetColorDepth {

    override fun getColorDepth(): String {
        return eventRepository.getColorDepth()
    }
}

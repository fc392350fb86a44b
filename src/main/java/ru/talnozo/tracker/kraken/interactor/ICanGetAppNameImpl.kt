/*
 * Implements ICanGetAppName synchronously, returning the String from EventRepository's getAppName,
 * with no caching or transformation at this level.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetAppName
import ru.talnozo.tracker.kraken.repository.EventRepository

internal class ICanGetAppNameImpl(
    private val eventRepository: EventRepository
) : ICanGetAppName {

    override fun getAppName(): String = eventRepository.getAppName()

}

/*
 * Implements ICanGetAdtechScope as a synchronous pass-through that returns EventRepository's
 * getAdtechScope result, with the type inferred.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetAdtechScope
import ru.talnozo.tracker.kraken.repository.EventRepository

internal class ICanGetAdtechScopeImpl(
    private val eventRepository: EventRepository
) : ICanGetAdtechScope {

    override fun getAdtechScope() = eventRepository.getAdtechScope()

}

/*
 * Reports the manufacturer string for ICanGetManufacturer by forwarding each call to
 * EventRepository and returning its value unchanged.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetManufacturer
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetManufacturerImpl(private val eventRepository: EventRepository) : ICanGetManufacturer {

    override fun getManufacturer(): String {
        return eventRepository.getManufacturer()
    }
}

/*
 * Answers getDevice for ICanGetDevice by delegating to EventRepository; nothing is stored here, so
 * each call reaches the repository.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetDevice
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetDeviceImpl(private val eventRepository: EventRepository) : ICanGetDevice {

    override fun getDevice(): String {
        return eventRepository.getDevice()
    }
}

/*
 * Implements ICanGetProductPlatform by delegating each call to EventRepository and returning its
 * non-null platform string without transformation or caching.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetProductPlatform
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetProductPlatformImpl(private val eventRepository: EventRepository) : ICanGetProductPlatform {

    override fun getProductPlatform(): String {
        return eventRepository.getProductPlatform()
    }
}

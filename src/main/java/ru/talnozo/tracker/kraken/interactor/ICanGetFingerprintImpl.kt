/*
 * Delegates fingerprint lookup for ICanGetFingerprint to EventRepository, returning the
 * repository's non-null string without modification or caching.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetFingerprint
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetFingerprintImpl(private val eventRepository: EventRepository) : ICanGetFingerprint {

    override fun getFingerprint(): String {
        return eventRepository.getFingerprint()
    }
}

/*
 * Suspends while SettingsRepository looks up the email hash and returns its nullable value
 * unchanged, so callers must handle null.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.settings.ICanGetEmailHash
import ru.talnozo.tracker.kraken.repository.SettingsRepository

class ICanGetEmailHashImpl(private val settingsRepository: SettingsRepository) : ICanGetEmailHash {

    override suspend fun getEmailHash(): String? {
        return settingsRepository.getEmailHash()
    }
}

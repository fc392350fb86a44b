/*
 * Suspends while SettingsRepository supplies the phone hash, returning its nullable value
 * unchanged so callers must handle null themselves.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.settings.ICanGetPhoneHash
import ru.talnozo.tracker.kraken.repository.SettingsRepository

class ICanGetPhoneHashImpl(private val settingsRepository: SettingsRepository) : ICanGetPhoneHash {

    override suspend fun getPhoneHash(): String? {
        return settingsRepository.getPhoneHash()
    }
}

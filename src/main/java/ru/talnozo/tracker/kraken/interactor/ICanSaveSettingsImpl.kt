/*
 * Hands a non-null KrakenSettings to SettingsRepository for saving; although ICanLoadSettingsImpl
 * can return a nullable result, null cannot be passed in here.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.settings.ICanSaveSettings
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.repository.SettingsRepository

internal class ICanSaveSettingsImpl(private val settingsRepository: SettingsRepository) :
  ICanSaveSettings {
  override suspend fun saveSettings(krakenSettings: KrakenSettings) {
    settingsRepository.saveSettings(krakenSettings)
  }
}

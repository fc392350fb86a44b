/*
 * Loads KrakenSettings from SettingsRepository and returns them as they are; the result is
 * nullable, so callers must handle a null value themselves.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.settings.ICanLoadSettings
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.repository.SettingsRepository

internal class ICanLoadSettingsImpl(private val settingsRepository: SettingsRepository) :
  ICanLoadSettings {
  override suspend fun loadSettings(): KrakenSettings? = settingsRepository.loadSettings()
}

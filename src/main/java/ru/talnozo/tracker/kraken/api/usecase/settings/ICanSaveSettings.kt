package ru.talnozo.tracker.kraken.api.usecase.settings

import ru.talnozo.tracker.kraken.data.model.KrakenSettings

/**
 * The [ICanSaveSettings] interface represents the ability to save Kraken settings.
 */
internal interface ICanSaveSettings {

    /**
     * Saves the Kraken settings.
     *
     * @param krakenSettings The Kraken settings to be saved.
     */
    suspend fun saveSettings(krakenSettings: KrakenSettings)
}

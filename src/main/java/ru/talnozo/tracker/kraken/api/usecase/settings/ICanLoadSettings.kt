package ru.talnozo.tracker.kraken.api.usecase.settings

import ru.talnozo.tracker.kraken.data.model.KrakenSettings

/**
 * Interface representing the ability to load settings.
 */
internal interface ICanLoadSettings {

    /**
     * Loads the Kraken settings asynchronously.
     *
     * @return The loaded Kraken settings, or null when none are stored.
     */
    suspend fun loadSettings(): KrakenSettings?
}

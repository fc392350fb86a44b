/*
 * Persists one settings object as a string under a single storage key and reads it back, parsing
 * it with Gson. The phone-hash, email-hash and publisher-scope getters each call loadSettings
 * again, so every call reads storage anew and yields null when no non-blank entry is found.
 */
package ru.talnozo.tracker.kraken.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import ru.talnozo.tracker.kraken.api.usecase.settings.ICanGetEmailHash
import ru.talnozo.tracker.kraken.api.usecase.settings.ICanGetPhoneHash
import ru.talnozo.tracker.kraken.api.usecase.settings.ICanGetPublisherScope
import ru.talnozo.tracker.kraken.api.usecase.settings.ICanLoadSettings
import ru.talnozo.tracker.kraken.api.usecase.settings.ICanSaveSettings
import ru.talnozo.tracker.kraken.constants.Constants
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.interactor.StorageInteractor

class SettingsRepository internal constructor(
    private val storageInteractor: StorageInteractor,
    private val gson: Gson
) : ICanSaveSettings, ICanLoadSettings, ICanGetPublisherScope, ICanGetPhoneHash, ICanGetEmailHash {

    override suspend fun saveSettings(krakenSettings: KrakenSettings) {
        storageInteractor.addStorageEntry(Constants.KRAKEN_SETTINGS_STORAGE_KEY, krakenSettings.toMappedJsonString())
    }

    override suspend fun loadSettings(): KrakenSettings? {
        // Blank values in the flow are skipped, and firstOrNull returns the first parsed non-blank
        // value, or null if the flow completes without one.
        return storageInteractor.getStorageEntryValueByKey(Constants.KRAKEN_SETTINGS_STORAGE_KEY)
            .filter { s -> s.isNotBlank() }
            .map { jsonKrakenSettings -> parseKrakenSettings(jsonKrakenSettings) }.firstOrNull()
    }

    internal fun parseKrakenSettings(krakenSettingsJsonString: String): KrakenSettings {
        // Malformed JSON makes Gson throw, and the exception passes out of loadSettings and the
        // getters.
        return gson.fromJson(krakenSettingsJsonString, KrakenSettings::class.java)
    }

    override suspend fun getPhoneHash(): String? {
        return loadSettings()?.phoneSha256Hash
    }

    override suspend fun getEmailHash(): String? {
        return loadSettings()?.emailSha256Hash
    }

    override suspend fun getPublisherScope(): String? {
        return loadSettings()?.publisherScope
    }
}

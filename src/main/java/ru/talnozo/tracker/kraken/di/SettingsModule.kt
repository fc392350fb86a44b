/*
 * Wires SettingsInteractor over a SettingsRepository built from StorageModule's storage interactor
 * and LibraryModule's shared lenient, snake_case Gson. Both objects are created lazily, on the
 * first read of settingsInteractor.
 */
package ru.talnozo.tracker.kraken.di

import com.google.gson.Gson
import ru.talnozo.tracker.kraken.interactor.SettingsInteractor
import ru.talnozo.tracker.kraken.interactor.StorageInteractor
import ru.talnozo.tracker.kraken.repository.SettingsRepository

internal object SettingsModule {
    private val settingsRepository: SettingsRepository by lazy {
        provideSettingsRepository(StorageModule.storageInteractor, LibraryModule.gson)
    }
    internal val settingsInteractor: SettingsInteractor by lazy { provideSettingsInteractor(settingsRepository) }

    private fun provideSettingsInteractor(settingsRepository: SettingsRepository): SettingsInteractor {
        return SettingsInteractor(settingsRepository)
    }

    private fun provideSettingsRepository(
        storageInteractor: StorageInteractor,
        gson: Gson
    ): SettingsRepository {
        return SettingsRepository(storageInteractor, gson)
    }
}

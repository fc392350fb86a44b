/*
 * Lazily builds one shared IdInteractor over an IdRepository that takes the application context
 * together with the storage and settings interactors from StorageModule and SettingsModule. The
 * first read of idInteractor triggers the whole chain, and EventModule reads it when building its
 * repository.
 */
package ru.talnozo.tracker.kraken.di

import android.app.Application

import ru.talnozo.tracker.kraken.interactor.IdInteractor
import ru.talnozo.tracker.kraken.interactor.SettingsInteractor
import ru.talnozo.tracker.kraken.interactor.StorageInteractor
import ru.talnozo.tracker.kraken.repository.IdRepository

object IdModule {
    internal val idInteractor by lazy {
        provideIdInteractor(idRepository = idRepository)
    }

    private fun provideIdInteractor(
        idRepository: IdRepository
    ): IdInteractor {
        return IdInteractor(idRepository = idRepository)
    }

    /**
     * Created only on idInteractor's first read, through Kotlin's synchronized lazy, so one
     * repository serves every caller.
     */
    private val idRepository by lazy {
        provideIdRepository(
            application = LibraryModule.application,
            storageInteractor = StorageModule.storageInteractor,
            settingsInteractor = SettingsModule.settingsInteractor,
        )
    }

    private fun provideIdRepository(
        application: Application,
        storageInteractor: StorageInteractor,
        settingsInteractor: SettingsInteractor
    ): IdRepository {
        return IdRepository(
            applicationContext = application.applicationContext,
            storageInteractor = storageInteractor,
            settingsInteractor = settingsInteractor
        )
    }
}

/*
 * Lazily builds one shared EventInteractor over an EventRepository whose collaborators come from
 * the other modules' singletons. Reading eventInteractor first builds eventRepository, which pulls
 * LibraryModule.application and the id, session, network and settings interactors, so that one
 * read can cause all of those to be created.
 */
package ru.talnozo.tracker.kraken.di

import android.app.Application

import ru.talnozo.tracker.kraken.interactor.EventInteractor
import ru.talnozo.tracker.kraken.interactor.IdInteractor
import ru.talnozo.tracker.kraken.interactor.NetworkInteractor
import ru.talnozo.tracker.kraken.interactor.SessionInteractor
import ru.talnozo.tracker.kraken.interactor.SettingsInteractor
import ru.talnozo.tracker.kraken.repository.EventRepository

object EventModule {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still produce a single
     * instance.
     */
    internal val eventInteractor by lazy {
        provideEventInteractor(eventRepository = eventRepository)
    }

    private fun provideEventInteractor(
        eventRepository: EventRepository,
    ): EventInteractor {
        return EventInteractor(eventRepository = eventRepository)
    }

    /**
     * Lazy, so it is created only on eventInteractor's first read and never on its own.
     */
    private val eventRepository by lazy {
        provideEventRepository(
            application = LibraryModule.application,
            idInteractor = IdModule.idInteractor,
            sessionInteractor = SessionModule.sessionInteractor,
            networkInteractor = NetworkModule.networkInteractor,
            settingsInteractor = SettingsModule.settingsInteractor
        )
    }

    private fun provideEventRepository(
        application: Application,
        idInteractor: IdInteractor,
        sessionInteractor: SessionInteractor,
        networkInteractor: NetworkInteractor,
        settingsInteractor: SettingsInteractor
    ): EventRepository {
        return EventRepository(
            application = application,
            idInteractor = idInteractor,
            sessionInteractor = sessionInteractor,
            networkInteractor = networkInteractor,
            settingsInteractor = settingsInteractor
        )
    }
}

/*
 * Wires SessionInteractor on top of a SessionRepository, which gets its storage interactor from
 * StorageModule and its id interactor from IdModule. Both objects are created lazily. Those two
 * modules are touched only the first time sessionInteractor is read.
 */
package ru.talnozo.tracker.kraken.di

import ru.talnozo.tracker.kraken.interactor.IdInteractor
import ru.talnozo.tracker.kraken.interactor.SessionInteractor
import ru.talnozo.tracker.kraken.interactor.StorageInteractor
import ru.talnozo.tracker.kraken.repository.SessionRepository

internal object SessionModule {
    private val sessionRepository: SessionRepository by lazy {
        provideSessionRepository(
            StorageModule.storageInteractor,
            IdModule.idInteractor
        )
    }
    internal val sessionInteractor: SessionInteractor by lazy { provideSessionInteractor(sessionRepository) }

    private fun provideSessionInteractor(sessionRepository: SessionRepository): SessionInteractor {
        return SessionInteractor(sessionRepository)
    }

    private fun provideSessionRepository(
        storageInteractor: StorageInteractor,
        idInteractor: IdInteractor
    ): SessionRepository {
        return SessionRepository(storageInteractor, idInteractor)
    }
}

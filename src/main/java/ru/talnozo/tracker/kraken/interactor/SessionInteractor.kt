/*
 * Exposes the session use cases as a single object by delegating each of its ten interfaces to an
 * Impl that wraps the shared SessionRepository. Every session operation goes through that same
 * repository instance, so all of them share whatever state it keeps.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanCheckIfIsFirstPV
import ru.talnozo.tracker.kraken.api.usecase.session.ICanGenerateNewSessionAfterTimeout
import ru.talnozo.tracker.kraken.api.usecase.session.ICanGenerateNextSession
import ru.talnozo.tracker.kraken.api.usecase.session.ICanGetData
import ru.talnozo.tracker.kraken.api.usecase.session.ICanIncreaseEventCounter
import ru.talnozo.tracker.kraken.api.usecase.session.ICanLoadSession
import ru.talnozo.tracker.kraken.api.usecase.session.ICanSaveSession
import ru.talnozo.tracker.kraken.api.usecase.session.ICanStartNewSession
import ru.talnozo.tracker.kraken.api.usecase.session.ICanUpdateIsFirstPV
import ru.talnozo.tracker.kraken.api.usecase.session.ICanUpdateSessionParams
import ru.talnozo.tracker.kraken.repository.SessionRepository

/**
 * Construction builds all ten delegates at once from the constructor argument. None of them is
 * exposed, so callers reach them only through the listed interface methods. A member declared by
 * two of these interfaces would force an explicit override here.
 */
internal class SessionInteractor(
    private val sessionRepository: SessionRepository
) : ICanSaveSession by ICanSaveSessionImpl(sessionRepository),
    ICanLoadSession by ICanLoadSessionImpl(sessionRepository),
    ICanGenerateNextSession by ICanGenerateNextSessionImpl(sessionRepository),
    ICanCheckIfIsFirstPV by ICanCheckIfIsFirstPVImpl(sessionRepository),
    ICanStartNewSession by ICanStartNewSessionImpl(sessionRepository),
    ICanUpdateSessionParams by ICanUpdateSessionParamsImpl(sessionRepository),
    ICanGenerateNewSessionAfterTimeout by ICanGenerateNewSessionAfterTimeoutImpl(sessionRepository),
    ICanUpdateIsFirstPV by ICanUpdateIsFirstPVImpl(sessionRepository),
    ICanIncreaseEventCounter by ICanIncreaseEventCounterImpl(sessionRepository),
    ICanGetData by ICanGetDataImpl(sessionRepository)

/*
 * Implements ICanGenerateNextSession by suspending on the session repository's
 * generateNextSession; the block body discards any result, so callers always receive Unit.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanGenerateNextSession
import ru.talnozo.tracker.kraken.repository.SessionRepository

internal class ICanGenerateNextSessionImpl(
    private val sessionRepository: SessionRepository
) : ICanGenerateNextSession {

    override suspend fun generateNextSession() {
        sessionRepository.generateNextSession()
    }

}

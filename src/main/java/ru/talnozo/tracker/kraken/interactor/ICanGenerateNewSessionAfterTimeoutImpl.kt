/*
 * Implements ICanGenerateNewSessionAfterTimeout by suspending on the session repository and
 * passing the old Session and the timeout in milliseconds through unchanged. The result and its
 * type come straight from the repository, with no checks on the timeout here.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanGenerateNewSessionAfterTimeout
import ru.talnozo.tracker.kraken.data.model.Session
import ru.talnozo.tracker.kraken.repository.SessionRepository

internal class ICanGenerateNewSessionAfterTimeoutImpl(
    private val sessionRepository: SessionRepository
) : ICanGenerateNewSessionAfterTimeout {

    override suspend fun generateNewSessionAfterTimeout(oldSession: Session, timeoutMilliseconds: Long) =
        sessionRepository.generateNewSessionAfterTimeout(oldSession, timeoutMilliseconds)

}

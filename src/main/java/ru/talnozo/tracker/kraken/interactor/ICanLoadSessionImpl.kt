/*
 * Loads the current Session from SessionRepository and returns it unchanged; because the method is
 * suspending, callers must invoke it from a coroutine.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanLoadSession
import ru.talnozo.tracker.kraken.data.model.Session
import ru.talnozo.tracker.kraken.repository.SessionRepository

internal class ICanLoadSessionImpl(private val sessionRepository: SessionRepository) :
  ICanLoadSession {
  override suspend fun loadSession(): Session = sessionRepository.loadSession()
}

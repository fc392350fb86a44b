/*
 * Saves the given Session by handing it unchanged to SessionRepository; this suspend method
 * performs no checks of its own and returns nothing.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanSaveSession
import ru.talnozo.tracker.kraken.data.model.Session
import ru.talnozo.tracker.kraken.repository.SessionRepository

internal class ICanSaveSessionImpl(private val sessionRepository: SessionRepository) :
  ICanSaveSession {
  override suspend fun saveSession(session: Session) {
    sessionRepository.saveSession(session)
  }
}

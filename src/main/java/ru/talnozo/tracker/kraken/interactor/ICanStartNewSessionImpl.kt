/*
 * Starts a new session through SessionRepository with a plain, non-suspending call, so it can be
 * made without a coroutine scope.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanStartNewSession
import ru.talnozo.tracker.kraken.repository.SessionRepository

internal class ICanStartNewSessionImpl(private val sessionRepository: SessionRepository) :
  ICanStartNewSession {
  override fun startNewSession() {
    sessionRepository.startNewSession()
  }
}

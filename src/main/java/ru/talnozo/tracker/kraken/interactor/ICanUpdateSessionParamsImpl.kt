/*
 * Triggers a session-params update in SessionRepository; the method takes no arguments, so the
 * repository alone decides what is updated.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanUpdateSessionParams
import ru.talnozo.tracker.kraken.repository.SessionRepository

internal class ICanUpdateSessionParamsImpl(private val sessionRepository: SessionRepository) :
  ICanUpdateSessionParams {
  override suspend fun updateSessionParams() {
    sessionRepository.updateSessionParams()
  }
}

/*
 * Passes the given isFirstPV flag unchanged to the suspend updateIsFirstPV method of
 * SessionRepository; both true and false are forwarded without any check.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanUpdateIsFirstPV
import ru.talnozo.tracker.kraken.repository.SessionRepository

internal class ICanUpdateIsFirstPVImpl(private val sessionRepository: SessionRepository) :
  ICanUpdateIsFirstPV {
  override suspend fun updateIsFirstPV(isFirstPV: Boolean) {
    sessionRepository.updateIsFirstPV(isFirstPV)
  }
}

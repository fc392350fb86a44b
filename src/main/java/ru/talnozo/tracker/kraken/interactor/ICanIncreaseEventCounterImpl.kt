/*
 * Implements the event-counter increase use case by passing the suspend call straight to
 * SessionRepository, with no logic or state of its own.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanIncreaseEventCounter
import ru.talnozo.tracker.kraken.repository.SessionRepository

internal class ICanIncreaseEventCounterImpl(private val sessionRepository: SessionRepository) :
  ICanIncreaseEventCounter {
  override suspend fun increaseEventCounter() {
    sessionRepository.increaseEventCounter()
  }
}

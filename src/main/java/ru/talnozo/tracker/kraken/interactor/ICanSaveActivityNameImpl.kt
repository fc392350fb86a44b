/*
 * Passes a single activity name unchanged to the suspend save method of ActivityRepository, adding
 * no validation and holding no state of its own.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.activity.ICanSaveActivityName
import ru.talnozo.tracker.kraken.repository.ActivityRepository

internal class ICanSaveActivityNameImpl(private val activityRepository: ActivityRepository) :
  ICanSaveActivityName {
  override suspend fun saveActivityName(activityName: String) {
    activityRepository.saveActivityName(activityName)
  }
}

package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.activity.ICanLoadActivityNames
import ru.talnozo.tracker.kraken.repository.ActivityRepository

/**
 * Returns the repository's Set as is; an empty set means no names are stored.
 */
internal class ICanLoadActivityNamesImpl(private val activityRepository: ActivityRepository) :
  ICanLoadActivityNames {
  override suspend fun loadActivityNames(): Set<String> = activityRepository.loadActivityNames()
}

/*
 * Implements ICanEnableActivityAutoTracking as a synchronous pass-through to ActivityRepository,
 * returning whatever the repository's enableActivityAutoTracking returns, with the type inferred.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.activity.ICanEnableActivityAutoTracking
import ru.talnozo.tracker.kraken.repository.ActivityRepository

internal class ICanEnableActivityAutoTrackingImpl(
    private val activityRepository: ActivityRepository
) : ICanEnableActivityAutoTracking {

    override fun enableActivityAutoTracking() = activityRepository.enableActivityAutoTracking()

}

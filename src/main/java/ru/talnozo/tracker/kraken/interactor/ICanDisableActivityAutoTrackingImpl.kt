/*
 * Implements ICanDisableActivityAutoTracking as a synchronous pass-through to ActivityRepository,
 * returning whatever the repository's disableActivityAutoTracking returns, with the type inferred.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.activity.ICanDisableActivityAutoTracking
import ru.talnozo.tracker.kraken.repository.ActivityRepository

internal class ICanDisableActivityAutoTrackingImpl(
    private val activityRepository: ActivityRepository
) : ICanDisableActivityAutoTracking {

    override fun disableActivityAutoTracking() = activityRepository.disableActivityAutoTracking()
}

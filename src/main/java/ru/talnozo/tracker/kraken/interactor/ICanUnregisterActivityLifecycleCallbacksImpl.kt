/*
 * Unregisters activity lifecycle callbacks through ActivityRepository, as the counterpart of
 * ICanRegisterActivityLifecycleCallbacksImpl; the call is not suspending and returns nothing.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.activity.ICanUnregisterActivityLifecycleCallbacks
import ru.talnozo.tracker.kraken.repository.ActivityRepository

internal class ICanUnregisterActivityLifecycleCallbacksImpl(
  private val activityRepository: ActivityRepository,
) : ICanUnregisterActivityLifecycleCallbacks {
  override fun unregisterActivityLifecycleCallbacks() {
    activityRepository.unregisterActivityLifecycleCallbacks()
  }
}

/*
 * Registers activity lifecycle callbacks through ActivityRepository; the method is not suspending,
 * so it can be called outside a coroutine, and ICanUnregisterActivityLifecycleCallbacksImpl
 * performs the matching unregistration.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.activity.ICanRegisterActivityLifecycleCallbacks
import ru.talnozo.tracker.kraken.repository.ActivityRepository

internal class ICanRegisterActivityLifecycleCallbacksImpl(
  private val activityRepository: ActivityRepository,
) : ICanRegisterActivityLifecycleCallbacks {
  override fun registerActivityLifecycleCallbacks() {
    activityRepository.registerActivityLifecycleCallbacks()
  }
}

package ru.talnozo.tracker.kraken.di

import android.app.Activity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanDisableActivityAutoTracking
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanEnableActivityAutoTracking
import ru.talnozo.tracker.kraken.coroutine.CompositeJob
import ru.talnozo.tracker.kraken.data.abstract_.AbstractActivityLifecycleCallbacks
import ru.talnozo.tracker.kraken.log.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracking stays off until enableActivityAutoTracking is called; the flag is atomic because it is
 * toggled and read from different threads.
 */
internal class ActivityAutoTracking : AbstractActivityLifecycleCallbacks(),
																			ICanEnableActivityAutoTracking,
																			ICanDisableActivityAutoTracking {

	internal val atomicActivityAutoTracking: AtomicBoolean = AtomicBoolean(false)

	private val compositeJob = CompositeJob()

	override fun onActivityStarted(activity: Activity) {
		compositeJob.add(
			LibraryModule.sdkCoroutineScope.launch(
				context = CoroutineExceptionHandler { _, throwable ->
					Logger.log("ActivityAutoTracking.onActivityStarted(): throwable = $throwable")
					throwable.printStackTrace()
				}
			) {
				launch {
					// The flag is read when the coroutine runs, so disabling between start and run
					// skips the page view.
					if (atomicActivityAutoTracking.get()) {
						val activityName = activity::class.java.simpleName

						ActivityModule.activityInteractor.saveActivityName(activityName = activityName)

						val url = "app://${activity.application.packageName}.${activity.application::class.java.simpleName}/${activityName}"

						EventModule.eventInteractor.trackPageView(activityName, url, null)
					}
				}
			},
			activity.hashCode().toString()
		)
	}

	override fun onActivityDestroyed(activity: Activity) {
		super.onActivityDestroyed(activity)
		// Only this activity's pending job is cancelled, not those of activities started since.
		compositeJob.cancel(activity.hashCode().toString())
	}

	override fun enableActivityAutoTracking() {
		atomicActivityAutoTracking.set(true)
	}

	override fun disableActivityAutoTracking() {
		atomicActivityAutoTracking.set(false)
	}
}

/*
 * Builds the activity-tracking objects lazily: the interactor wraps a repository, which gets the
 * application, an ActivityAutoTracking instance as lifecycle callbacks, and the storage
 * interactor. Nothing is created until activityInteractor is first read, and each lazy keeps its
 * single instance after that.
 */
package ru.talnozo.tracker.kraken.di

import android.app.Application
import ru.talnozo.tracker.kraken.interactor.ActivityInteractor
import ru.talnozo.tracker.kraken.interactor.StorageInteractor
import ru.talnozo.tracker.kraken.repository.ActivityRepository

object ActivityModule {

	private val activityLifecycleCallbacks by lazy {
		provideActivityLifecycleCallbacks()
	}

	private val activityRepository by lazy {
		provideActivityRepository(
			application = LibraryModule.application,
			activityLifecycleCallbacks = activityLifecycleCallbacks,
			storageInteractor = StorageModule.storageInteractor
		)
	}

	internal val activityInteractor: ActivityInteractor by lazy {
		provideActivityInteractor(activityRepository)
	}

	private fun provideActivityInteractor(activityRepository: ActivityRepository): ActivityInteractor {
		return ActivityInteractor(activityRepository)
	}

	private fun provideActivityRepository(
		application: Application,
		activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks,
		storageInteractor: StorageInteractor
	): ActivityRepository {
		return ActivityRepository(
			application = application,
			activityLifecycleCallbacks = activityLifecycleCallbacks,
			storageInteractor = storageInteractor,
		)
	}

	private fun provideActivityLifecycleCallbacks(): Application.ActivityLifecycleCallbacks {
		return ActivityAutoTracking()
	}
}

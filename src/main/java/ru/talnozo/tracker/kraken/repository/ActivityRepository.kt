/*
 * Keeps a set of activity names in storage as one string under a single key, and turns activity
 * auto-tracking on and off through the supplied lifecycle callbacks. Saving locks a mutex, reads
 * the current names through loadActivityNames, adds the new name and writes the rebuilt string
 * back. Loading reads the first stored value and splits it on dots.
 */
package ru.talnozo.tracker.kraken.repository

import android.app.Application
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanDisableActivityAutoTracking
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanEnableActivityAutoTracking
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanLoadActivityNames
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanRegisterActivityLifecycleCallbacks
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanSaveActivityName
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanUnregisterActivityLifecycleCallbacks
import ru.talnozo.tracker.kraken.constants.Constants
import ru.talnozo.tracker.kraken.extension.toDotSeparatedString
import ru.talnozo.tracker.kraken.interactor.StorageInteractor
import ru.talnozo.tracker.kraken.log.Logger

class ActivityRepository internal constructor(
    private val application: Application,
    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks,
    private val storageInteractor: StorageInteractor,
) :
    ICanRegisterActivityLifecycleCallbacks,
    ICanUnregisterActivityLifecycleCallbacks,
    ICanSaveActivityName,
    ICanLoadActivityNames,
    ICanEnableActivityAutoTracking,
    ICanDisableActivityAutoTracking {

    /**
     * Serializes saves so two concurrent calls cannot both read the old set and then overwrite
     * each other's addition; loadActivityNames itself takes no lock.
     */
    private val activityNamesMutex = Mutex()

    override fun registerActivityLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun unregisterActivityLifecycleCallbacks() {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override suspend fun saveActivityName(activityName: String) {
        activityNamesMutex.withLock {
            val loadedActivityNamesSet = loadActivityNames()

            // With nothing stored, the name is written on its own; otherwise it is merged into the
            // set, so a repeat is kept once, e.g. {A, B} plus B stays {A, B}.
            val stringToSave = if (loadedActivityNamesSet.isEmpty()) {
                activityName
            } else {
                val set = loadedActivityNamesSet.toMutableSet()
                set.add(activityName)

                set.toDotSeparatedString()
            }

            storageInteractor.addStorageEntry(
                Constants.ACTIVITY_NAME_STORAGE_KEY,
                stringToSave
            )
        }
    }

    override suspend fun loadActivityNames(): Set<String> {
        var result = emptySet<String>()

        // Only the first emitted value is used; a blank value or an empty flow leaves the result
        // as an empty set.
        storageInteractor.getStorageEntryValueByKey(Constants.ACTIVITY_NAME_STORAGE_KEY)
            .onEach { loadedActivityNamesString ->
                if (loadedActivityNamesString.isNotBlank()) {
                    result = parseActivityNames(loadedActivityNamesString)
                    Logger.log("ActivityRepository.loadActivityNames(): result = $result")
                }
            }
            .firstOrNull()

        return result
    }

    /**
     * Every dot-separated piece becomes a name and duplicates collapse, e.g. "A.B.A" gives {A, B}.
     */
    internal fun parseActivityNames(activityNamesString: String): Set<String> {
        return activityNamesString
            .split(".")
            .toSet()
    }

    /**
     * The callbacks object must implement this interface, or the cast throws ClassCastException.
     */
    override fun disableActivityAutoTracking() {
        (activityLifecycleCallbacks as ICanDisableActivityAutoTracking).disableActivityAutoTracking()
    }

    override fun enableActivityAutoTracking() {
        (activityLifecycleCallbacks as ICanEnableActivityAutoTracking).enableActivityAutoTracking()
    }
}

/*
 * Combines six activity use cases behind one object by holding one delegate per use case and
 * forwarding each interface method to it. All six delegates are created eagerly when the
 * interactor is constructed, and each receives the same ActivityRepository, so any state they
 * touch lives in that single repository. Saving and loading activity names are suspend calls,
 * while lifecycle-callback registration and the auto-tracking switches are plain synchronous
 * calls.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.activity.ICanDisableActivityAutoTracking
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanEnableActivityAutoTracking
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanLoadActivityNames
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanRegisterActivityLifecycleCallbacks
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanSaveActivityName
import ru.talnozo.tracker.kraken.api.usecase.activity.ICanUnregisterActivityLifecycleCallbacks
import ru.talnozo.tracker.kraken.repository.ActivityRepository

internal class ActivityInteractor(
    private val activityRepository: ActivityRepository
) : ICanSaveActivityName,
    ICanLoadActivityNames,
    ICanRegisterActivityLifecycleCallbacks,
    ICanUnregisterActivityLifecycleCallbacks,
    ICanEnableActivityAutoTracking,
    ICanDisableActivityAutoTracking {

    /**
     * Delegates are built in declaration order during construction, so each exists before any
     * override can run, and none is replaced afterwards.
     */
    private val saveActivityNameDelegate = ICanSaveActivityNameImpl(activityRepository)
    private val loadActivityNamesDelegate = ICanLoadActivityNamesImpl(activityRepository)
    private val registerActivityLifecycleCallbacksDelegate =
        ICanRegisterActivityLifecycleCallbacksImpl(activityRepository)
    private val unregisterActivityLifecycleCallbacksDelegate =
        ICanUnregisterActivityLifecycleCallbacksImpl(activityRepository)
    private val enableActivityAutoTrackingDelegate =
        ICanEnableActivityAutoTrackingImpl(activityRepository)
    private val disableActivityAutoTrackingDelegate =
        ICanDisableActivityAutoTrackingImpl(activityRepository)

    /**
     * Each expression body returns exactly what its delegate returns, so result types follow the
     * delegate interfaces with no extra handling here.
     */
    override suspend fun saveActivityName(activityName: String) =
        saveActivityNameDelegate.saveActivityName(activityName)

    override suspend fun loadActivityNames(): Set<String> =
        loadActivityNamesDelegate.loadActivityNames()

    override fun registerActivityLifecycleCallbacks() =
        registerActivityLifecycleCallbacksDelegate.registerActivityLifecycleCallbacks()

    override fun unregisterActivityLifecycleCallbacks() =
        unregisterActivityLifecycleCallbacksDelegate.unregisterActivityLifecycleCallbacks()

    override fun enableActivityAutoTracking() =
        enableActivityAutoTrackingDelegate.enableActivityAutoTracking()

    override fun disableActivityAutoTracking() =
        disableActivityAutoTrackingDelegate.disableActivityAutoTracking()

}

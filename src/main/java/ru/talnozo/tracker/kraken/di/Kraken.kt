/*
 * Exposes the library's static entry points. activate must run first: it activates LibraryModule,
 * starts a background coroutine that saves the settings and then generates the next session,
 * applies the auto-tracking choice and registers lifecycle callbacks. The tracking calls and
 * auto-tracking toggles throw IllegalStateException before activation, while getData and
 * unregisterActivityLifecycleCallbacks have no such check. deactivate cancels the launched work
 * and the library scope.
 */
package ru.talnozo.tracker.kraken.di

import android.app.Application

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.talnozo.tracker.kraken.coroutine.CompositeJob
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.log.Logger

object Kraken {
    /**
     * Holds the job launched by activate so deactivate can cancel it.
     */
    private val compositeJob = CompositeJob()

    @JvmStatic
    fun activate(application: Application, krakenSettings: KrakenSettings): Kraken {
        // Has to come first: the auto-tracking toggles below throw unless LibraryModule reports
        // the library active, and the launch uses LibraryModule's scope.
        LibraryModule.activate(application = application)

        // Failures in the inner work are logged and printed by this handler.
        compositeJob.add(
            LibraryModule.sdkCoroutineScope.launch(CoroutineExceptionHandler { _, throwable ->
                Logger.log("Kraken.activate(): throwable = $throwable")
                throwable.printStackTrace()
            }) {
                launch {
                    SettingsModule.settingsInteractor.saveSettings(krakenSettings = krakenSettings)
                    // Runs only after saveSettings returns, so the session is generated after the
                    // settings are stored.
                    SessionModule.sessionInteractor.generateNextSession()
                }
            }
        )

        // Compared with true, so a null setting falls to the disable branch; this runs without
        // waiting for the launched save.
        if (krakenSettings.activityAutoTrackingEnabled == true) {
            enableActivityAutoTracking()
        } else {
            disableActivityAutoTracking()
        }

        ActivityModule.activityInteractor.registerActivityLifecycleCallbacks()

        return this
    }

    @JvmStatic
    fun enableActivityAutoTracking(): Kraken {
        if (LibraryModule.libraryIsActivated) {
            ActivityModule.activityInteractor.enableActivityAutoTracking()
        } else {
            throw IllegalStateException("Library should be activated prior to enableActivityAutoTracking call")
        }

        return this
    }

    @JvmStatic
    fun disableActivityAutoTracking(): Kraken {
        if (LibraryModule.libraryIsActivated) {
            ActivityModule.activityInteractor.disableActivityAutoTracking()
        } else {
            throw IllegalStateException("Library should be activated prior to disableActivityAutoTracking call")
        }

        return this
    }

    /**
     * [activityName] - название экрана
     *
     * [url] - желательно без host'a, но с param'ами #{param1}={value1}&{param2}={value2}
     *
     * [title] - публичный титл страницы
     */
    @JvmStatic
    @JvmOverloads
    fun trackPageView(activityName: String, url: String? = null, title: String? = null) {
        if (LibraryModule.libraryIsActivated) {
            EventModule.eventInteractor.trackPageView(activityName, url, title)
        } else {
            throw IllegalStateException("Library should be activated prior to trackPageView call")
        }
    }

    /**
     * [eventName] - название события, желательно латиницей (English)
     *
     * [params] - мапа с параметрами ключ-значение
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, params: Map<String, String>? = emptyMap()) {
        // params defaults to an empty map but may be null and is forwarded unchanged.
        if (LibraryModule.libraryIsActivated) {
            EventModule.eventInteractor.trackEvent(eventName, params)
        } else {
            throw IllegalStateException("Library should be activated prior to trackEvent call")
        }
    }

    /**
     * Возвращает вспомогательные данные текущей сессии.
     */
    @JvmStatic
    fun getData(): String {
        return SessionModule.sessionInteractor.getData()
    }

    @JvmStatic
    fun unregisterActivityLifecycleCallbacks() {
        ActivityModule.activityInteractor.unregisterActivityLifecycleCallbacks()
    }

    @JvmStatic
    fun deactivate() {
        // Cancels the activate job, then the whole library scope, which also stops any other
        // coroutines started in it.
        compositeJob.cancel()
        LibraryModule.sdkCoroutineScope.cancel()
    }
}

package ru.talnozo.tracker.kraken.repository

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetAdtechScope
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetAppName
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetAppVersion
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetColorDepth
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetDevice
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetEncoding
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetFingerprint
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetLanguage
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetManufacturer
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetModel
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetOS
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetOSVersion
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetProductPlatform
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetScreenSizes
import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetTimezone
import ru.talnozo.tracker.kraken.api.usecase.event.ICanTrackEvent
import ru.talnozo.tracker.kraken.api.usecase.event.ICanTrackPageView
import ru.talnozo.tracker.kraken.coroutine.CompositeJob
import ru.talnozo.tracker.kraken.data.model.Event
import ru.talnozo.tracker.kraken.data.model.Meta
import ru.talnozo.tracker.kraken.di.LibraryModule
import ru.talnozo.tracker.kraken.extension.addIfNonNullValue
import ru.talnozo.tracker.kraken.extension.toJsonString
import ru.talnozo.tracker.kraken.interactor.IdInteractor
import ru.talnozo.tracker.kraken.interactor.NetworkInteractor
import ru.talnozo.tracker.kraken.interactor.SessionInteractor
import ru.talnozo.tracker.kraken.interactor.SettingsInteractor
import ru.talnozo.tracker.kraken.log.Logger

/**
 * Builds and queues page-view and custom events, and supplies the device, app and locale values
 * that go into each event. Each getter below recomputes its value on every read and nothing is
 * cached.
 */
class EventRepository(
        private val application: Application,
        private val idInteractor: IdInteractor,
        private val sessionInteractor: SessionInteractor,
        private val networkInteractor: NetworkInteractor,
        private val settingsInteractor: SettingsInteractor
) : ICanGetAppName, ICanGetAppVersion, ICanGetManufacturer,
        ICanGetScreenSizes, ICanGetColorDepth, ICanGetProductPlatform,
        ICanGetEncoding, ICanGetLanguage, ICanGetTimezone, ICanGetAdtechScope,
        ICanGetFingerprint, ICanGetDevice, ICanGetModel, ICanGetOS, ICanGetOSVersion,
        ICanTrackPageView, ICanTrackEvent {

    /**
     * Starts at 0 for each repository instance and is never seeded from the saved session, so the
     * first event tracked after construction gets counter 1.
     */
    private val atomicEventCounter = AtomicLong(0)
    private val compositeJob = CompositeJob()

    override val appName: String
        get() {
            // Stays "unknown" if the label lookup throws.
            var result = "unknown"
            try {
                val context = application.applicationContext
                val appInfo =
                        context.packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
                result = context.packageManager.getApplicationLabel(appInfo).toString()
            } catch (e: Exception) {
                Logger.log("TrackingRepository.getAppName() error = $e")
                e.printStackTrace()
            }
            return result
        }

    override val appVersion: String
        get() {
            // Stays "not set" if the package lookup throws or returns null.
            var result = "not set"
            try {
                val context = application.applicationContext
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 1)
                if (packageInfo != null) {
                    // When versionName is null, falls back to the version code. That is
                    // longVersionCode on API 28 and above, and the deprecated int versionCode
                    // below that.
                    result = packageInfo.versionName
                            ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toString() else packageInfo.versionCode.toString()
                }
            } catch (e: Exception) {
                Logger.log("TrackingRepository.getAppVersion() error = $e")
                e.printStackTrace()
            }
            return result
        }

    override val manufacturer: String
        get() = Build.MANUFACTURER

    override val screenSizes: String
        get() {
            // Stays "unknown" if the window service is unavailable or the lookup throws.
            var result = "unknown"
            try {
                val windowManager = application.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                if (windowManager != null) {
                    // On API 30 and above, the bounds of the largest window the app could occupy
                    // are used. Older releases read the default display's metrics instead.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val windowBounds = windowManager.maximumWindowMetrics.bounds
                        result = "${windowBounds.width()}x${windowBounds.height()}"
                    } else {
                        val displayMetrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(displayMetrics)
                        result = "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
                    }
                }
            } catch (e: Exception) {
                Logger.log("EventRepository.getScreenSizes(): exception = $e")
                e.printStackTrace()
            }
            return result
        }

    override val colorDepth: String
        get() = "1"

    override val productPlatform: String
        get() = Build.PRODUCT

    override val encoding: String
        get() = Charset.defaultCharset().toString()

    override val language: String
        get() = defaultLocale().toString()

    /**
     * Gives minutes from local time to UTC, with the sign matching JavaScript's
     * Date.getTimezoneOffset. For example, UTC+3 gives an offset of 10800000 ms, which becomes 180
     * minutes and then "-180". The offset is taken for the current instant, so daylight saving is
     * included. Integer division drops any seconds left over.
     */
    override val timezone: String
        get() = ((-1) * (defaultTimezone().getOffset(Date().time) / 60000)).toString()

    override val adtechScope: String
        get() = application.applicationContext.packageName

    override val fingerprint: String
        get() {
            // The map starts empty. The result is a JSON string built from the "fingerprint" and
            // "static_id" entries.
            val params: MutableMap<String, String> = mutableMapOf()
            return params
                    .addIfNonNullValue("fingerprint", Build.FINGERPRINT)
                    .addIfNonNullValue("static_id", idInteractor.deviceUuid)
                    .toJsonString()
        }

    override val device: String
        get() = Build.DEVICE

    override val model: String
        get() = Build.MODEL

    /**
     * Null when the system property is not set.
     */
    override val os: String?
        get() = System.getProperty("os.name")

    /**
     * Null when the system property is not set.
     */
    override val osVersion: String?
        get() = System.getProperty("os.version")

    override fun trackPageView(activityName: String, url: String?, title: String?) {
        // Returns at once. Building and sending happen in a coroutine on the SDK scope, which is
        // registered with compositeJob.
        compositeJob.add(LibraryModule.sdkCoroutineScope.launch {
            launch(CoroutineExceptionHandler { _, throwable ->
                Logger.log("EventRepository.trackPageView(): throwable = $throwable")
                throwable.printStackTrace()
            }) {

                // Runs before loadSession so that the session read below already reflects the
                // update.
                sessionInteractor.updateSessionParams()

                val projectId = idInteractor.getProjectId()
                val userId = idInteractor.getUserId()
                val publisherId = idInteractor.getPublisherId()
                val publisherScope = settingsInteractor.getPublisherScope()
                val phoneHash = settingsInteractor.getPhoneHash()
                val emailHash = settingsInteractor.getEmailHash()
                val session = sessionInteractor.loadSession()
                // Each tracked event, page view or custom, takes the next value. The value is
                // written into the session below and also sent as the event's eventCounter.
                val eventCounter = atomicEventCounter.incrementAndGet()

                // Persists the new counter on a copy of the loaded session. Other session fields
                // are written back as they were loaded.
                sessionInteractor.saveSession(session.copy(eventCounter = eventCounter))

                val top100Id = idInteractor.getTop100Id(projectId)
                val sessionId = session.sessionId
                val sessionCounter = session.sessionCounter.toString()
                val eventCounterString = eventCounter.toString()
                // These locals snapshot each property once, because every getter does fresh work
                // on each read (fingerprint, for one, rebuilds its JSON).
                val adtechScope = adtechScope
                val fingerprint = fingerprint
                val model = model
                val device = device
                val os = os
                val osVersion = osVersion
                val androidId = idInteractor.getAndroidId()
                val gaid = idInteractor.getGaid()
                val appSetId = idInteractor.getAppSetId()
                // The request id is keyed by event type. Custom events use EVENT_CUSTOM_VARS
                // instead.
                val requestId = idInteractor.getRequestId(Event.Type.EVENT_PAGE_VIEW)
                val eventId = idInteractor.getEventId()
                val jsonMeta = Meta(
                        domain = url,
                        appName = appName,
                        appVersion = appVersion,
                        title = title,
                        manufacturer = manufacturer,
                        screenResolution = screenSizes,
                        windowSize = screenSizes,
                        colorDepth = colorDepth,
                        productPlatform = productPlatform,
                        encoding = encoding,
                        language = language,
                        timezone = timezone
                ).toMappedJsonString()
                val event = Event(
                        schema = "base",
                        hitName = "page_view",
                        sessionId = sessionId,
                        sessionCounter = sessionCounter,
                        eventCounter = eventCounterString,
                        schemaVersion = "0.1.1",
                        platform = "android",
                        description = "sending page view event",
                        top100Id = top100Id,
                        userId = userId,
                        clientId = top100Id,
                        adtechScope = adtechScope,
                        publisherId = publisherId,
                        publisherScope = publisherScope,
                        emailSha256 = emailHash,
                        phoneSha256 = phoneHash,
                        fingerprintDetailed = fingerprint,
                        model = model,
                        device = device,
                        os = os,
                        osVersion = osVersion,
                        androidId = androidId,
                        advertisingId = gaid,
                        appSetId = appSetId,
                        url = url,
                        activityName = activityName,
                        siteId = projectId,
                        requestId = requestId,
                        eventId = eventId,
                        meta = jsonMeta
                )

                networkInteractor.sendEventUsingQueue(event)
            }
        })
    }

    override fun trackEvent(eventName: String, params: Map<String, String>?) {
        // Returns at once. Building and sending happen in a coroutine on the SDK scope, which is
        // registered with compositeJob.
        compositeJob.add(LibraryModule.sdkCoroutineScope.launch {
            launch(CoroutineExceptionHandler { _, throwable ->
                Logger.log("EventRepository.trackCustomEvent(): throwable = $throwable")
                throwable.printStackTrace()
            }) {

                sessionInteractor.updateSessionParams()

                val projectId = idInteractor.getProjectId()
                val userId = idInteractor.getUserId()
                val publisherId = idInteractor.getPublisherId()
                val publisherScope = settingsInteractor.getPublisherScope()
                val phoneHash = settingsInteractor.getPhoneHash()
                val emailHash = settingsInteractor.getEmailHash()
                val session = sessionInteractor.loadSession()
                val eventCounter = atomicEventCounter.incrementAndGet()

                sessionInteractor.saveSession(session.copy(eventCounter = eventCounter))

                val top100Id = idInteractor.getTop100Id(projectId)
                val sessionId = session.sessionId
                val sessionCounter = session.sessionCounter.toString()
                val eventCounterString = eventCounter.toString()
                val adtechScope = adtechScope
                val fingerprint = fingerprint
                val model = model
                val device = device
                val os = os
                val osVersion = osVersion
                val androidId = idInteractor.getAndroidId()
                val gaid = idInteractor.getGaid()
                val appSetId = idInteractor.getAppSetId()
                val requestId = idInteractor.getRequestId(Event.Type.EVENT_CUSTOM_VARS)
                val eventId = idInteractor.getEventId()
                // Custom events carry only the caller's params in meta, with no device or locale
                // fields. params may be null.
                val jsonMeta = Meta().toMappedJsonString(params)
                val event = Event(
                        schema = "cv",
                        hitName = eventName,
                        sessionId = sessionId,
                        sessionCounter = sessionCounter,
                        eventCounter = eventCounterString,
                        schemaVersion = "0.1.1",
                        platform = "android",
                        description = "sending custom event",
                        top100Id = top100Id,
                        userId = userId,
                        clientId = top100Id,
                        adtechScope = adtechScope,
                        publisherId = publisherId,
                        publisherScope = publisherScope,
                        emailSha256 = emailHash,
                        phoneSha256 = phoneHash,
                        fingerprintDetailed = fingerprint,
                        model = model,
                        device = device,
                        os = os,
                        osVersion = osVersion,
                        androidId = androidId,
                        advertisingId = gaid,
                        appSetId = appSetId,
                        siteId = projectId,
                        requestId = requestId,
                        eventId = eventId,
                        meta = jsonMeta
                )

                networkInteractor.sendEventUsingQueue(event)
            }
        })
    }

    companion object {
        /**
         * Reads the process defaults at each call, so a locale or time zone change shows up in the
         * next event.
         */
        fun defaultLocale(): Locale = Locale.getDefault()
        fun defaultTimezone(): TimeZone = TimeZone.getDefault()
    }
}

/*
 * Collects app, device and locale details from Android APIs and JVM system properties, and turns
 * them into tracking events that are queued for sending. trackPageView and trackEvent return at
 * once and do their work in a coroutine on LibraryModule.sdkCoroutineScope. That coroutine
 * refreshes session parameters, bumps an in-memory event counter and stores it back into the
 * session. It then gathers identifiers from IdInteractor and SettingsInteractor, builds an Event
 * with a JSON meta string, and hands it to NetworkInteractor's queue. Most getters that call
 * Android services catch every exception and return a placeholder string instead of throwing.
 */
package ru.talnozo.tracker.kraken.repository

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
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
 * Each getter is public through its ICanGet interface, and the two tracking methods call the same
 * getters to fill the event, so a change to a getter changes both what callers see and what is
 * sent.
 */
class EventRepository internal constructor(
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
     * Starts at 0 for each instance and is only ever advanced by incrementAndGet, so the first
     * event tracked by a new instance is numbered 1 whatever counter the stored session holds.
     */
    private val atomicEventCounter = AtomicLong(0)
    /**
     * The outer Job of every tracking call is added here.
     */
    private val compositeJob = CompositeJob()

    /**
     * Looks up this package's ApplicationInfo and returns its user-visible label; on any exception
     * it logs and returns "unknown".
     */
    override fun getAppName(): String {
        var result = "unknown"
        try {
            val context = application.applicationContext
            val appInfo =
                    context.packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
            result = context.packageManager.getApplicationLabel(appInfo).toString()
        } catch (e: Exception) {
            Logger.log("EventRepository.getAppName() error = $e")
            e.printStackTrace()
        }
        return result
    }

    /**
     * Prefers versionName; if that is null it falls back to the version code as text, using
     * longVersionCode on API 28 and up and the deprecated versionCode below. For example, a null
     * versionName with longVersionCode 42 gives "42". If the lookup throws, the result stays "not
     * set".
     */
    override fun getAppVersion(): String {
        var result = "not set"
        try {
            val context = application.applicationContext
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            if (packageInfo != null) {
                result = packageInfo.versionName
                        ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toString() else packageInfo.versionCode.toString()
            }
        } catch (e: Exception) {
            Logger.log("EventRepository.getAppVersion() error = $e")
            e.printStackTrace()
        }
        return result
    }

    override fun getManufacturer(): String = Build.MANUFACTURER

    /**
     * Result has the form "WIDTHxHEIGHT" in pixels, for example "1080x2400". On API 30 and up it
     * reads the bounds of maximumWindowMetrics; older versions fill a DisplayMetrics from the
     * default display. A null WindowManager or any exception leaves "unknown".
     */
    override fun getScreenSizes(): String {
        var result = "unknown"
        try {
            val windowManager = application.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (windowManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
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

    /**
     * A fixed value, reported the same on every device.
     */
    override fun getColorDepth(): String = "1"

    override fun getProductPlatform(): String = Build.PRODUCT

    /**
     * Name of the JVM default charset, for example "UTF-8".
     */
    override fun getEncoding(): String = Charset.defaultCharset().toString()

    /**
     * Locale.toString joins language and country with an underscore, for example "en_US".
     */
    override fun getLanguage(): String = defaultLocale().toString()

    /**
     * getOffset gives the zone's offset from UTC in milliseconds at the current instant, with
     * daylight saving included; dividing by 60000 turns it into minutes, and the sign is flipped.
     * For UTC+3: 10800000 ms becomes 180 minutes and then "-180", the same sign convention as
     * JavaScript's getTimezoneOffset.
     */
    override fun getTimezone(): String = ((-1) * (defaultTimezone().getOffset(Date().time) / 60000)).toString()

    /**
     * The application's package name is reported as the adtech scope.
     */
    override fun getAdtechScope(): String = application.applicationContext.packageName

    /**
     * Puts Build.FINGERPRINT under "fingerprint" and the device UUID from IdInteractor under
     * "static_id", both through addIfNonNullValue, then serialises the map with toJsonString.
     */
    override fun getFingerprint(): String {
        return mutableMapOf<String, String>()
                .addIfNonNullValue("fingerprint", Build.FINGERPRINT)
                .addIfNonNullValue("static_id", idInteractor.getDeviceUuid())
                .toJsonString()
    }

    override fun getDevice(): String = Build.DEVICE

    override fun getModel(): String = Build.MODEL

    /**
     * System.getProperty returns null when the property is unset, which is why this and
     * getOSVersion are nullable.
     */
    override fun getOS(): String? = System.getProperty("os.name")

    override fun getOSVersion(): String? = System.getProperty("os.version")

    /**
     * The outer launch carries the CoroutineExceptionHandler. A failure in the inner child
     * propagates up to this root coroutine, where it is logged and printed instead of reaching the
     * caller.
     */
    override fun trackPageView(activityName: String, url: String?, title: String?) {
        compositeJob.add(LibraryModule.sdkCoroutineScope.launch(CoroutineExceptionHandler { _, throwable ->
            Logger.log("EventRepository.trackPageView(): throwable = $throwable")
            throwable.printStackTrace()
        }) {
            launch {

                // Runs before loadSession, so the session read below already reflects anything
                // this update changed.
                sessionInteractor.updateSessionParams()

                val projectId = idInteractor.getProjectId()
                val userId = idInteractor.getUserId()
                val publisherId = idInteractor.getPublisherId()
                val publisherScope = settingsInteractor.getPublisherScope()
                val phoneHash = settingsInteractor.getPhoneHash()
                val emailHash = settingsInteractor.getEmailHash()
                val session = sessionInteractor.loadSession()
                // AtomicLong gives each event its own number even when tracking calls overlap. For
                // example, the third event tracked since the instance was created gets 3, and the
                // session is saved with eventCounter = 3.
                val eventCounter = atomicEventCounter.incrementAndGet()

                sessionInteractor.saveSession(session.copy(eventCounter = eventCounter))

                // Derived from projectId; the same value fills both top100Id and adtechId in the
                // event.
                val top100Id = idInteractor.getTop100Id(projectId)
                val sessionId = session.sessionId
                val sessionCounter = session.sessionCounter.toString()
                val eventCounterString = eventCounter.toString()
                // These locals snapshot each getter once, because every getter does fresh work
                // on each call (getFingerprint, for one, rebuilds its JSON).
                val adtechScope = getAdtechScope()
                val fingerprint = getFingerprint()
                val model = getModel()
                val device = getDevice()
                val os = getOS()
                val osVersion = getOSVersion()
                val androidId = idInteractor.getAndroidId()
                val gaid = idInteractor.getGaid()
                val appSetId = idInteractor.getAppSetId()
                // The request id is asked for with the page-view event type; trackEvent asks with
                // the custom-vars type.
                val requestId = idInteractor.getRequestId(Event.Type.EVENT_PAGE_VIEW)
                val eventId = idInteractor.getEventId()
                // The page URL becomes the referer and the title becomes pageTitle. The screen
                // size is read twice, once for screenSize and once for browserSize. App name,
                // version and locale data are read fresh for each event.
                val jsonMeta = Meta(
                        referer = url,
                        appName = getAppName(),
                        appVersion = getAppVersion(),
                        pageTitle = title,
                        manufacturer = getManufacturer(),
                        screenSize = getScreenSizes(),
                        browserSize = getScreenSizes(),
                        colorDepth = getColorDepth(),
                        productPlatform = getProductPlatform(),
                        encoding = getEncoding(),
                        language = getLanguage(),
                        timezone = getTimezone()
                ).toMappedJsonString()
                // Page views use event type "base" and the fixed name "page_view". Counters are
                // sent as strings, and version and counterType are constants. Unlike custom
                // events, url and screenName are set here, from the caller's arguments.
                val event = Event(
                        eventType = "base",
                        eventName = "page_view",
                        sessionId = sessionId,
                        sessionCounter = sessionCounter,
                        sessionEventCounter = eventCounterString,
                        version = "0.1.1",
                        counterType = "android",
                        top100Id = top100Id,
                        userId = userId,
                        adtechId = top100Id,
                        adtechScope = adtechScope,
                        publisherId = publisherId,
                        publisherScope = publisherScope,
                        emailHash = emailHash,
                        phoneHash = phoneHash,
                        fingerprint = fingerprint,
                        model = model,
                        device = device,
                        os = os,
                        osVersion = osVersion,
                        androidId = androidId,
                        gaid = gaid,
                        appSetId = appSetId,
                        url = url,
                        screenName = activityName,
                        projectId = projectId,
                        requestId = requestId,
                        eventId = eventId,
                        meta = jsonMeta
                )

                // Only enqueues the event; delivery and retries belong to NetworkInteractor.
                networkInteractor.sendEventUsingQueue(event)
            }
        })
    }

    /**
     * Follows the same steps as trackPageView. The differences are event type "cv", the caller's
     * event name, the custom-vars request id, no url or screenName, and a meta built from the
     * caller's params instead of device details.
     */
    override fun trackEvent(eventName: String, params: Map<String, String>?) {
        compositeJob.add(LibraryModule.sdkCoroutineScope.launch(CoroutineExceptionHandler { _, throwable ->
            Logger.log("EventRepository.trackEvent(): throwable = $throwable")
            throwable.printStackTrace()
        }) {
            launch {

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
                val adtechScope = getAdtechScope()
                val fingerprint = getFingerprint()
                val model = getModel()
                val device = getDevice()
                val os = getOS()
                val osVersion = getOSVersion()
                val androidId = idInteractor.getAndroidId()
                val gaid = idInteractor.getGaid()
                val appSetId = idInteractor.getAppSetId()
                val requestId = idInteractor.getRequestId(Event.Type.EVENT_CUSTOM_VARS)
                val eventId = idInteractor.getEventId()
                // A default Meta is serialised together with the caller's params, which are passed
                // through as given, even when null.
                val jsonMeta = Meta().toMappedJsonString(params)
                val event = Event(
                        eventType = "cv",
                        eventName = eventName,
                        sessionId = sessionId,
                        sessionCounter = sessionCounter,
                        sessionEventCounter = eventCounterString,
                        version = "0.1.1",
                        counterType = "android",
                        top100Id = top100Id,
                        userId = userId,
                        adtechId = top100Id,
                        adtechScope = adtechScope,
                        publisherId = publisherId,
                        publisherScope = publisherScope,
                        emailHash = emailHash,
                        phoneHash = phoneHash,
                        fingerprint = fingerprint,
                        model = model,
                        device = device,
                        os = os,
                        osVersion = osVersion,
                        androidId = androidId,
                        gaid = gaid,
                        appSetId = appSetId,
                        projectId = projectId,
                        requestId = requestId,
                        eventId = eventId,
                        meta = jsonMeta
                )

                networkInteractor.sendEventUsingQueue(event)
            }
        })
    }

    /**
     * Both defaults are read on every call, so a change to the JVM default locale or time zone
     * shows up in events tracked after it.
     */
    companion object {
        fun defaultLocale(): Locale = Locale.getDefault()
        fun defaultTimezone(): TimeZone = TimeZone.getDefault()
    }
}

/*
 * Gathers seventeen event use cases into one object by pairing each interface with a private
 * delegate and forwarding every call to it. Fifteen are getters for app, device, locale and
 * platform details, and two handle page-view and event tracking. All delegates are built once,
 * together with the interactor, around the single EventRepository passed in, so they all work
 * against the same repository. No method here suspends, so callers may use any of them outside a
 * coroutine. Nothing is cached at this level, so every call goes through its delegate again.
 */
package ru.talnozo.tracker.kraken.interactor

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
import ru.talnozo.tracker.kraken.repository.EventRepository

internal class EventInteractor(
    private val eventRepository: EventRepository
) : ICanGetAppName,
    ICanGetAppVersion,
    ICanGetManufacturer,
    ICanGetScreenSizes,
    ICanGetColorDepth,
    ICanGetProductPlatform,
    ICanGetEncoding,
    ICanGetLanguage,
    ICanGetTimezone,
    ICanGetAdtechScope,
    ICanGetFingerprint,
    ICanGetDevice,
    ICanGetModel,
    ICanGetOS,
    ICanGetOSVersion,
    ICanTrackPageView,
    ICanTrackEvent {

    /**
     * Each delegate field is initialized at construction time with the same repository reference,
     * and no field is reassigned later.
     */
    private val appNameDelegate = ICanGetAppNameImpl(eventRepository)
    private val appVersionDelegate = ICanGetAppVersionImpl(eventRepository)
    private val manufacturerDelegate = ICanGetManufacturerImpl(eventRepository)
    private val screenSizesDelegate = ICanGetScreenSizesImpl(eventRepository)
    private val colorDepthDelegate = ICanGetColorDepthImpl(eventRepository)
    private val productPlatformDelegate = ICanGetProductPlatformImpl(eventRepository)
    private val encodingDelegate = ICanGetEncodingImpl(eventRepository)
    private val languageDelegate = ICanGetLanguageImpl(eventRepository)
    private val timezoneDelegate = ICanGetTimezoneImpl(eventRepository)
    private val adtechScopeDelegate = ICanGetAdtechScopeImpl(eventRepository)
    private val fingerprintDelegate = ICanGetFingerprintImpl(eventRepository)
    private val deviceDelegate = ICanGetDeviceImpl(eventRepository)
    private val modelDelegate = ICanGetModelImpl(eventRepository)
    private val osDelegate = ICanGetOSImpl(eventRepository)
    private val osVersionDelegate = ICanGetOSVersionImpl(eventRepository)
    private val trackPageViewDelegate = ICanTrackPageViewImpl(eventRepository)
    private val trackEventDelegate = ICanTrackEventImpl(eventRepository)

    /**
     * Only getAppName states its return type; the other getters take theirs from the delegate's
     * method, so a change to a delegate's signature carries through to this class as far as the
     * interface allows.
     */
    override fun getAppName(): String = appNameDelegate.getAppName()

    override fun getAppVersion() = appVersionDelegate.getAppVersion()

    override fun getManufacturer() = manufacturerDelegate.getManufacturer()

    override fun getScreenSizes() = screenSizesDelegate.getScreenSizes()

    override fun getColorDepth() = colorDepthDelegate.getColorDepth()

    override fun getProductPlatform() = productPlatformDelegate.getProductPlatform()

    override fun getEncoding() = encodingDelegate.getEncoding()

    override fun getLanguage() = languageDelegate.getLanguage()

    override fun getTimezone() = timezoneDelegate.getTimezone()

    override fun getAdtechScope() = adtechScopeDelegate.getAdtechScope()

    override fun getFingerprint() = fingerprintDelegate.getFingerprint()

    override fun getDevice() = deviceDelegate.getDevice()

    override fun getModel() = modelDelegate.getModel()

    override fun getOS() = osDelegate.getOS()

    override fun getOSVersion() = osVersionDelegate.getOSVersion()

    /**
     * activityName is required, while url and title may be null; all three reach the delegate
     * unchanged, with no defaulting or validation at this level.
     */
    override fun trackPageView(activityName: String, url: String?, title: String?) =
        trackPageViewDelegate.trackPageView(activityName, url, title)

    /**
     * params may be null rather than empty, and the interactor passes either form through as it
     * is.
     */
    override fun trackEvent(eventName: String, params: Map<String, String>?) =
        trackEventDelegate.trackEvent(eventName, params)
}

/*
 * Gathers the tracker's fixed strings and numbers: storage keys, parameter names, event names and
 * types, meta field names, session timing and flag encodings. Being const vals in an internal
 * object, they are compile-time values inlined at each use and visible only inside the module.
 * Several names share one value, so code that compares by value cannot tell those names apart.
 */
package ru.talnozo.tracker.kraken.constants

/**
 * This object contains a set of constants used throughout the application.
 */
internal object Constants {

    // String constants
    const val EMPTY_STRING = ""
    /**
     * Same value as DOT_DELIMITER below, so the two are interchangeable wherever only the string
     * matters.
     */
    const val DOT_STRING = "."
    const val DASH_STRING = "-"
    const val ZERO_STRING = "0"
    /**
     * Flags are encoded as strings, with false as 0 and true as 1, so FALSE_FLAG_STRING equals
     * ZERO_STRING.
     */
    const val FALSE_FLAG_STRING = "0"
    const val TRUE_FLAG_STRING = "1"
    const val DOT_DELIMITER = "."
    const val UNKNOWN = "unknown"
    const val NOT_SET = "not set"

    // Long constants
    const val ZERO_LONG = 0L
    const val ONE_LONG = 1L

    // Numeric constants
    const val REQUEST_TIMEOUT_SECONDS = 60L
    const val EVENT_QUEUE_CAPACITY = 1000

    // Keys and formats
    const val OS_NAME = "os.name"
    /**
     * os.name and os.version are the standard JVM system property keys read through
     * System.getProperty.
     */
    const val OS_VERSION = "os.version"
    const val SDK_TYPE = "android"
    /**
     * Standard algorithm name accepted by java.security.MessageDigest.getInstance.
     */
    const val SHA_256 = "SHA-256"
    /**
     * Base 10, for decimal conversions between numbers and strings.
     */
    const val RADIX = 10

    // Session constants
    const val SESSION_PROPERTIES_COUNT = 5
    /**
     * Given in milliseconds, unlike the request timeout in seconds: 600_000 ms is 600 s, or ten
     * minutes.
     */
    const val SESSION_TIMEOUT_MILLISECONDS = 600_000L

    // Storage keys
    const val SESSION_STORAGE_KEY = "session"
    /**
     * The storage key is top100_id, while PARAM_TOP100_ID below is tid, so the two are not
     * interchangeable.
     */
    const val TOP100_STORAGE_KEY = "top100_id"
    const val KRAKEN_SETTINGS_STORAGE_KEY = "kraken_settings"
    const val ACTIVITY_NAME_STORAGE_KEY = "activities"

    // Parameters constants
    const val PARAM_EVENT_TYPE = "event_type"
    const val PARAM_EVENT_NAME = "event_name"
    const val PARAM_SESSION_ID = "session_id"
    const val PARAM_SESSION_COUNTER = "session_counter"
    const val PARAM_SESSION_EVENT_COUNTER = "session_event_counter"
    const val PARAM_VERSION = "version"
    const val PARAM_COUNTER_TYPE = "counter_type"
    const val PARAM_EXPERIMENT = "experiment"
    /**
     * From here on, key strings often differ from constant names, for example USER_ID is auth_uid,
     * so search by value as well as by name.
     */
    const val PARAM_TOP100_ID = "tid"
    const val PARAM_USER_ID = "auth_uid"
    const val PARAM_ADTECH_ID = "adtech_uid"
    const val PARAM_ADTECH_SCOPE = "adtech_uid_scope"
    const val PARAM_PUBLISHER_ID = "publisher_uid"
    const val PARAM_PUBLISHER_SCOPE = "publisher_uid_scope"
    const val PARAM_SBER_ID = "sber_id"
    const val PARAM_SBER_ID_SUB = "sber_id_sub"
    const val PARAM_EMAIL_HASH = "email_hash"
    const val PARAM_PHONE_HASH = "phone_hash"
    const val PARAM_PROFILE = "profile"
    /**
     * Same string as FINGERPRINT_FINGERPRINT below.
     */
    const val PARAM_FINGERPRINT = "fingerprint"
    const val PARAM_MODEL = "model"
    const val PARAM_DEVICE = "device"
    const val PARAM_OS = "os"
    const val PARAM_OS_VERSION = "os_version"
    const val PARAM_ANDROID_ID = "android_id"
    const val PARAM_GAID = "gaid"
    const val PARAM_APP_SET_ID = "app_set_id"
    const val PARAM_URL = "url"
    const val PARAM_SCREEN_NAME = "screen_name"
    const val PARAM_PROJECT_ID = "project_id"
    const val PARAM_REQUEST_ID = "request_id"
    const val PARAM_EVENT_ID = "event_id"
    const val PARAM_RETRY = "retry"
    const val PARAM_SPLIT = "split"
    const val PARAM_META = "meta"

    // Fingerprint constants
    const val FINGERPRINT_FINGERPRINT = "fingerprint"
    const val FINGERPRINT_STATIC_ID = "static_id"

    // Event constants
    const val EVENT_PAGE_VIEW = "page_view"
    /**
     * Same value as EVENT_TYPE_CV, so an event name and an event type can both read cv.
     */
    const val EVENT_CUSTOM_VARS = "cv"
    const val EVENT_USER_ID = "uid"
    const val EVENT_PAGE_CLOSE = "page_close"
    const val EVENT_PING = "ping"
    const val EVENT_ECOMMERCE = "ec"
    /**
     * Shares click with EVENT_BLOCK_CLICK, so the value alone does not tell these two events
     * apart.
     */
    const val EVENT_EXTERNAL_LINK = "click"
    const val EVENT_BLOCK_VIEW = "show"
    const val EVENT_BLOCK_CLICK = "click"
    const val EVENT_WEB_SCORES = "ws"

    const val EVENT_TYPE_BASE = "base"
    const val EVENT_TYPE_CV = "cv"

    // Meta information constants
    const val META_APP_VERSION = "app_version"
    const val META_APP_NAME = "app_name"
    const val META_CONNECTION = "connection"
    /**
     * The key string is referer, which differs from the constant's name.
     */
    const val META_REFERRAL = "referer"
    const val META_PAGE_TITLE = "title"
    const val META_SCREEN_SIZE = "screen_size"
    const val META_BROWSER_SIZE = "browser_size"
    const val META_COLOR_DEPTH = "color_depth"
    const val META_ENCODING = "encoding"
    const val META_LANGUAGE = "language"
    const val META_TIMEZONE = "timezone"
    const val META_MANUFACTURER = "manufacturer"

    // Settings constants
    const val SETTING_ACTIVITY_AUTO_TRACKING = "activity_auto_tracking"
}

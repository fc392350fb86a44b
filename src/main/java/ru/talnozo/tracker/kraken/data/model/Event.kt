/*
 * Carries one tracking event as a set of optional string fields and turns them into a flat string
 * map of request parameters. Every field defaults to null, so callers name only the ones they
 * know. The fields are private, so toParamsMap and the generated data-class members are the only
 * ways the values leave the object. Each call to toParamsMap builds a new map.
 */
package ru.talnozo.tracker.kraken.data.model

import ru.talnozo.tracker.kraken.extension.addIfNonNullValue

/**
 * As a data class, its generated equals, hashCode, copy and toString cover every constructor
 * field, the private ones too, so toString also prints the email and phone hashes and the device
 * identifiers.
 */
data class Event(
    private val eventType: String? = null,
    private val eventName: String? = null,
    private val sessionId: String? = null,
    private val sessionCounter: String? = null,
    private val sessionEventCounter: String? = null,

    private val version: String? = null,
    private val counterType: String? = null,
    private val experiment: String? = null,

    private val top100Id: String? = null,
    private val userId: String? = null,

    private val adtechId: String? = null,
    private val adtechScope: String? = null,

    private val publisherId: String? = null,
    private val publisherScope: String? = null,


    private val sberId: String? = null,
    private val sberIdSub: String? = null,

    private val emailHash: String? = null,
    private val phoneHash: String? = null,

    private val profile: String? = null,
    private val fingerprint: String? = null,
    private val model: String? = null,
    private val device: String? = null,
    private val os: String? = null,
    private val osVersion: String? = null,
    private val androidId: String? = null,
    private val gaid: String? = null,
    private val appSetId: String? = null,

    private val url: String? = null,
    private val screenName: String? = null,

    private val projectId: String? = null,

    private val requestId: String? = null,
    private val eventId: String? = null,
    private val retry: String? = null,
    private val split: String? = null,
    private val meta: String? = null,
) {

    enum class Type {
        EVENT_PAGE_VIEW,
        EVENT_CUSTOM_VARS,
        EVENT_USER_ID,

        EVENT_PAGE_CLOSE,
        EVENT_PING,

        EVENT_ECOMMERCE,
        EVENT_EXTERNAL_LINK,

        EVENT_BLOCK_VIEW,
        EVENT_BLOCK_CLICK,

        EVENT_WEB_SCORES
    }

    /**
     * Starts from an empty mutable map and passes each field, with its wire key, to
     * addIfNonNullValue. Each call's result receives the next call, so the chain relies on the
     * helper returning a map. Several keys differ from the property names: top100Id is sent as
     * tid, userId as auth_uid, adtechId as adtech_uid, and publisherScope as publisher_uid_scope.
     * For example, Event(eventType = "a", userId = "7") hands "a" to the helper under event_type
     * and "7" under auth_uid, while every other key is paired with null.
     */
    fun toParamsMap(): Map<String, String> = emptyMap<String, String>().toMutableMap()
        .addIfNonNullValue("event_type", eventType)
        .addIfNonNullValue("event_name", eventName)
        .addIfNonNullValue("session_id", sessionId)
        .addIfNonNullValue("session_counter", sessionCounter)
        .addIfNonNullValue("session_event_counter", sessionEventCounter)

        .addIfNonNullValue("version", version)
        .addIfNonNullValue("counter_type", counterType)
        .addIfNonNullValue("experiment", experiment)

        .addIfNonNullValue("tid", top100Id)
        .addIfNonNullValue("auth_uid", userId)

        .addIfNonNullValue("adtech_uid", adtechId)
        .addIfNonNullValue("adtech_uid_scope", adtechScope)

        .addIfNonNullValue("publisher_uid", publisherId)
        .addIfNonNullValue("publisher_uid_scope", publisherScope)

        .addIfNonNullValue("sber_id", sberId)
        .addIfNonNullValue("sber_id_sub", sberIdSub)

        .addIfNonNullValue("email_hash", emailHash)
        .addIfNonNullValue("phone_hash", phoneHash)

        .addIfNonNullValue("profile", profile)
        .addIfNonNullValue("fingerprint", fingerprint)
        .addIfNonNullValue("model", model)
        .addIfNonNullValue("device", device)
        .addIfNonNullValue("os", os)
        .addIfNonNullValue("os_version", osVersion)
        .addIfNonNullValue("android_id", androidId)
        .addIfNonNullValue("gaid", gaid)
        .addIfNonNullValue("app_set_id", appSetId)

        .addIfNonNullValue("url", url)
        .addIfNonNullValue("screen_name", screenName)

        .addIfNonNullValue("project_id", projectId)

        .addIfNonNullValue("request_id", requestId)
        .addIfNonNullValue("event_id", eventId)
        .addIfNonNullValue("retry", retry)
        .addIfNonNullValue("split", split)
        .addIfNonNullValue("meta", meta)
}

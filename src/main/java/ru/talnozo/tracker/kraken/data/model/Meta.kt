/*
 * Builds a JSON string from optional device and page metadata. Each property goes through a helper
 * that takes a nullable value and adds it to a map under a snake_case key. Caller-supplied params
 * then pass through the same helper, and the map is serialized last.
 */
package ru.talnozo.tracker.kraken.data.model

import ru.talnozo.tracker.kraken.extension.addIfNonNullValue
import ru.talnozo.tracker.kraken.extension.toJsonString

/**
 * All fields are private and default to null, so callers set only what they know and read the data
 * back only as the JSON string.
 */
data class Meta(
    private val referer: String? = null,
    private val appName: String? = null,
    private val appVersion: String? = null,
    private val connection: String? = null,
    private val pageTitle: String? = null,
    private val manufacturer: String? = null,
    private val browserSize: String? = null,
    private val screenSize: String? = null,
    private val colorDepth: String? = null,
    private val productPlatform: String? = null,
    private val encoding: String? = null,
    private val language: String? = null,
    private val timezone: String? = null
) {
    /**
     * A fresh map is built on each call, so repeated calls share no state; pageTitle is written
     * under "title".
     */
    fun toMappedJsonString(params: Map<String, String>? = emptyMap()): String =
        mutableMapOf<String, String>()
            .addIfNonNullValue("referer", referer)
            .addIfNonNullValue("app_name", appName)
            .addIfNonNullValue("connection", connection)
            .addIfNonNullValue("title", pageTitle)
            .addIfNonNullValue("app_version", appVersion)
            .addIfNonNullValue("manufacturer", manufacturer)
            .addIfNonNullValue("browser_size", browserSize)
            .addIfNonNullValue("screen_size", screenSize)
            .addIfNonNullValue("color_depth", colorDepth)
            .addIfNonNullValue("product_platform", productPlatform)
            .addIfNonNullValue("encoding", encoding)
            .addIfNonNullValue("language", language)
            .addIfNonNullValue("timezone", timezone)
            .apply {
                // The safe call skips this step when params is null, and the default empty map
                // adds nothing.
                params?.forEach {
                    addIfNonNullValue(it.key, it.value)
                }
            }
            .toJsonString()
}

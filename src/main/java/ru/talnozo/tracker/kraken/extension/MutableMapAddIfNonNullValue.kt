/*
 * Skips null values and returns the same map, so calls chain.
 */
package ru.talnozo.tracker.kraken.extension

fun MutableMap<String, String>.addIfNonNullValue(
    key: String,
    value: String?,
): MutableMap<String, String> {
    value?.let { put(key, it) }
    return this
}

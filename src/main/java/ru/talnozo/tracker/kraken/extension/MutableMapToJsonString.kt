/*
 * Serializes the map to a JSON object using a fresh Gson.
 */
package ru.talnozo.tracker.kraken.extension

import com.google.gson.Gson

fun Map<String, String>.toJsonString(): String {
    return Gson().toJson(this)
}

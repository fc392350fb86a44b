/*
 * Sends debug messages to Android's log under one fixed tag.
 */
package ru.talnozo.tracker.kraken.log

import android.util.Log

object Logger {

    private const val TAG = "Kraken"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}

package ru.talnozo.tracker.kraken.log

object Logger {

    private const val TAG = "Kraken"

    /**
     * The body is empty, so every message passed here is dropped.
     */
    fun log(message: String) {
    }
}

/*
 * Runs a suspend block until it succeeds, calling errorBlock and then waiting after each failure,
 * with the delay multiplied each time and capped.
 */
package ru.talnozo.tracker.kraken.extension

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

suspend fun <Type, Error> exponentialBackOffRetry(
    maxRetries: Int = Int.MAX_VALUE,
    initialDelayMilliseconds: Long = 100,
    maxDelayMilliseconds: Long = TimeUnit.MINUTES.toMillis(30),
    exponentialFactor: Double = 3.0,
    executeBlock: suspend () -> Type,
    errorBlock: suspend (Exception) -> Error
): Type {
    var currentDelay = initialDelayMilliseconds

    // Makes maxRetries - 1 guarded attempts. With the defaults, delays run 100, 300 and 900 ms, up
    // to 30 minutes. A maxRetries of 1 or less skips the loop.
    repeat(maxRetries - 1) {
        try {
            return executeBlock()
        } catch (e: Exception) {
            errorBlock(e)
            // Make a wait before next attempt
            delay(currentDelay)

            // Exponential backOff
            currentDelay = (currentDelay * exponentialFactor)
                .toLong()
                .coerceAtMost(maxDelayMilliseconds)
        }
    }

    // The last attempt is unguarded, so its exception reaches the caller.
    return executeBlock()
}

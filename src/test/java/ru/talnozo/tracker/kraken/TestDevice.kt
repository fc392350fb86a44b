package ru.talnozo.tracker.kraken

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.di.Kraken
import ru.talnozo.tracker.kraken.di.LibraryModule
import ru.talnozo.tracker.kraken.di.StorageModule

fun storedEntry(key: String): String = runBlocking {
    StorageModule.storageInteractor.getStorageEntryValueByKey(key).first()
}

/**
 * Polls until [condition] holds on the value, for up to ten seconds, and returns that value.
 */
fun <T> awaitValue(read: () -> T, condition: (T) -> Boolean): T = runBlocking {
    withTimeout(10_000) {
        var value = read()
        while (!condition(value)) {
            delay(20)
            value = read()
        }
        value
    }
}

/**
 * The stored session's five parts: id, time, session counter, event counter, isFirstPV.
 */
fun storedSession(): List<String> = storedEntry("session").split(".")

/**
 * Activates Kraken as an app does and returns the next session that activation stores in the
 * background.
 */
fun activate(settings: KrakenSettings): List<String> {
    val before = if (LibraryModule.libraryIsActivated) storedSession()[0] else ""
    Kraken.activate(RuntimeEnvironment.getApplication(), settings)
    return awaitValue({ storedSession() }) { it.size == 5 && it[0] != before && it[2] != "0" }
}

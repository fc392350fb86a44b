/*
 * Checks session rules through the sessionInteractor and the stored "session" entry: a session
 * idle for more than ten minutes is replaced with a higher session counter, one idle for exactly
 * ten is kept, the five-part format round-trips, and malformed text loads as a fresh session.
 */
package ru.talnozo.tracker.kraken

import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.data.model.Session
import ru.talnozo.tracker.kraken.di.SessionModule
import ru.talnozo.tracker.kraken.di.StorageModule

@RunWith(RobolectricTestRunner::class)
class SessionRulesTest {

    @Before
    fun activateKraken() {
        activate(KrakenSettings.Builder("5551234").build())
    }

    @Test
    fun sessionEndsAfterMoreThanTenIdleMinutes(): Unit = runBlocking {
        val sessions = SessionModule.sessionInteractor
        // Parts are id.time.sessionCounter.eventCounter.isFirstPV; the time is 600001 ms ago, one
        // millisecond past ten minutes.
        StorageModule.storageInteractor.addStorageEntry("session", "idle.${Date().time - 600_001}.3.7.0")
        sessions.updateSessionParams()

        val next = storedSession()
        assertNotEquals("idle", next[0])
        // New id; session counter goes from 3 to 4 and the event counter restarts, reading 1 after
        // this update.
        assertEquals(listOf("4", "1"), listOf(next[2], next[3]))

        // Exactly ten minutes keeps the session; tried again when the clock ticks during the call.
        var start: Long
        var kept: Session
        // Equal clock readings before and after mean the gap equals the 600000 ms timeout, so only
        // a gap strictly above the timeout starts a new session.
        do {
            start = Date().time
            kept = sessions.generateNewSessionAfterTimeout(Session("kept", start - 600_000, 3, 7), 600_000)
        } while (Date().time != start)
        assertEquals("kept", kept.sessionId)
    }

    @Test
    fun sessionIsStoredAsFiveDotSeparatedParts(): Unit = runBlocking {
        val sessions = SessionModule.sessionInteractor
        sessions.saveSession(Session("abc123", 0, 3, 7, true))

        val parts = storedSession()
        // The stored time is left out here and used as the expected time on load, so whatever time
        // saveSession writes passes; true is stored as 1.
        assertEquals(listOf("abc123", "3", "7", "1"), parts - parts[1])
        assertEquals(Session("abc123", parts[1].toLong(), 3, 7, true), sessions.loadSession())

        // A stored string of other than five parts, or with a time that is no number, gives a new session.
        for (malformed in listOf("a.b.c", "abc123.noon.3.7.1")) {
            StorageModule.storageInteractor.addStorageEntry("session", malformed)
            val fresh = sessions.loadSession()
            // A fresh session has a 32-hex-digit id and session counter 0.
            assertTrue(fresh.sessionId.matches(Regex("[0-9a-f]{32}")))
            assertEquals(0L, fresh.sessionCounter)
        }
    }
}

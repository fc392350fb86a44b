/*
 * Checks what Kraken.activate leaves behind: the settings it persists, the session counter it
 * moves on, and the top100 id it builds from the project id. Every test goes through the shared
 * activate helper, which waits for the stored session.
 */
package ru.talnozo.tracker.kraken

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.di.IdModule
import ru.talnozo.tracker.kraken.di.Kraken
import ru.talnozo.tracker.kraken.di.SettingsModule

@RunWith(RobolectricTestRunner::class)
class ActivationTest {

    /**
     * Minimal settings for the tests that need only a project id and user id.
     */
    private val settings = KrakenSettings.Builder("5551234").userId("user-7").build()

    @Test
    fun activateStoresTheSettingsAndStartsTheNextSession() {
        val settings = KrakenSettings.Builder("5551234").userId("user-7").publisherId("pub-3").publisherScope("shop")
            .email("buyer@example.com").phone("+79991234567").setActivityAutoTracking(true).build()
        val first = activate(settings)

        assertEquals(settings, runBlocking { SettingsModule.settingsInteractor.loadSettings() })
        // Part 2 is the session counter, so a second activation with the same settings must raise
        // it by one, e.g. 1 to 2.
        assertEquals(first[2].toLong() + 1, activate(settings)[2].toLong())
    }

    @Test
    fun getDataGivesTheStoredSessionId() {
        val session = activate(settings)

        // Part 0 is the session id: 32 lowercase hex characters, which getData reports as
        // session_id=<id>.
        assertTrue(session[0].matches(Regex("[0-9a-f]{32}")))
        assertEquals("session_id=${session[0]}", Kraken.getData())
    }

    @Test
    fun top100IdIsMadeOnceAndThenReadFromStorage(): Unit = runBlocking {
        activate(settings)
        val top100Id = IdModule.idInteractor.getTop100Id("5551234")!!

        // Form is t1.<project id>.<32 hex>.<13 digits>; the second call must return the stored
        // value, not a new id.
        assertTrue(top100Id.matches(Regex("""t1\.5551234\.[0-9a-f]{32}\.\d{13}""")))
        assertEquals(top100Id, storedEntry("top100_id"))
        assertEquals(top100Id, IdModule.idInteractor.getTop100Id("5551234"))
    }
}

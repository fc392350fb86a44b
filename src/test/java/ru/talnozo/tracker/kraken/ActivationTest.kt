package ru.talnozo.tracker.kraken

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.di.Kraken

@RunWith(RobolectricTestRunner::class)
class ActivationTest {

    private val settings = KrakenSettings.Builder("5551234").userId("user-7").build()

    @Test
    fun getDataGivesTheStoredSessionId() {
        val session = activate(settings)

        assertTrue(session[0].matches(Regex("[0-9a-f]{32}")))
        assertEquals("session_id=${session[0]}", Kraken.getData())
    }
}

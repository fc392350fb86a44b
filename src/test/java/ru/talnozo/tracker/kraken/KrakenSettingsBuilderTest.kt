/*
 * Checks that the builder keeps SHA-256 hex of email and phone exactly as typed, mixed case
 * included, and an empty hash for a blank email.
 */
package ru.talnozo.tracker.kraken

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.talnozo.tracker.kraken.data.model.KrakenSettings

class KrakenSettingsBuilderTest {

    @Test
    fun emailAndPhoneBecomeTheSha256OfTheExactText() {
        val settings = KrakenSettings.Builder("5551234").email("Buyer@Example.com").phone("+79991234567").build()

        assertEquals("10cd491c91ceb2230f982eb4b5636292af110299ed230ff0a03ceee9528ea9d2", settings.emailSha256Hash)
        assertEquals("aaa3a8d51bbd45911d65744e547c0b7094464669438951c04b8a86c56e1ce8db", settings.phoneSha256Hash)
        // A blank email gives an empty string, not the hash of a space.
        assertEquals("", KrakenSettings.Builder("5551234").email(" ").build().emailSha256Hash)
    }
}

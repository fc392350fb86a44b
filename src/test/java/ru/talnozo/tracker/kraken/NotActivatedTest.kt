/*
 * Checks that tracking calls and auto-tracking switches throw IllegalStateException before Kraken
 * is activated.
 */
package ru.talnozo.tracker.kraken

import org.junit.Assert.assertThrows
import org.junit.Test
import ru.talnozo.tracker.kraken.di.Kraken

class NotActivatedTest {

    @Test
    fun callsBeforeActivateThrow() {
        assertThrows(IllegalStateException::class.java) { Kraken.trackPageView("CatalogActivity") }
        // Kraken.trackEvent is called here with a name alone.
        assertThrows(IllegalStateException::class.java) { Kraken.trackEvent("add_to_cart") }
        assertThrows(IllegalStateException::class.java) { Kraken.enableActivityAutoTracking() }
        assertThrows(IllegalStateException::class.java) { Kraken.disableActivityAutoTracking() }
    }
}

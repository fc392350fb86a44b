/*
 * Checks both ways of stopping: after unregisterActivityLifecycleCallbacks, started activities
 * send nothing while a manual trackPageView still goes out; after deactivate, even trackPageView
 * sends nothing.
 */
package ru.talnozo.tracker.kraken

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.di.Kraken

@RunWith(RobolectricTestRunner::class)
class StopTest {

    private val collector = startCollector()

    @Test
    fun unregisterStopsAutoTrackingAndDeactivateStopsSending() {
        activate(KrakenSettings.Builder("5551234").setActivityAutoTracking(true).build())
        Robolectric.buildActivity(CatalogActivity::class.java).setup()
        assertEquals("CatalogActivity", collector.nextEvent()["screen_name"])

        Kraken.unregisterActivityLifecycleCallbacks()
        Robolectric.buildActivity(CartActivity::class.java).setup()
        // Two seconds of silence are taken as no request sent.
        assertNull(collector.takeRequest(2, TimeUnit.SECONDS))
        Kraken.trackPageView("CartActivity")
        assertEquals("CartActivity", collector.nextEvent()["screen_name"])

        Kraken.deactivate()
        Kraken.trackPageView("CheckoutActivity")
        // After deactivate the call returns without throwing but sends nothing.
        assertNull(collector.takeRequest(2, TimeUnit.SECONDS))
    }
}

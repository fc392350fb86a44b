/*
 * Checks activity auto-tracking: each activity that Robolectric starts sends a page_view named
 * after its class, the names are stored, and once disableActivityAutoTracking is called no more
 * requests arrive.
 */
package ru.talnozo.tracker.kraken

import android.app.Activity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.di.ActivityModule
import ru.talnozo.tracker.kraken.di.Kraken

/**
 * Two empty activities whose simple class names become the screen_name and the end of the url.
 */
class CatalogActivity : Activity()

class CartActivity : Activity()

@RunWith(RobolectricTestRunner::class)
class ActivityAutoTrackingTest {

    private val collector = startCollector()

    @Test
    fun startedActivitiesSendPageViewsUntilDisabled() {
        activate(KrakenSettings.Builder("5551234").setActivityAutoTracking(true).build())
        val application = RuntimeEnvironment.getApplication()
        val urlStart = "app://${application.packageName}.${application::class.java.simpleName}/"

        for ((activity, name) in listOf(CatalogActivity::class.java to "CatalogActivity", CartActivity::class.java to "CartActivity")) {
            // setup runs the activity through create, start and resume, which triggers the page
            // view.
            Robolectric.buildActivity(activity).setup()
            val event = collector.nextEvent()
            assertEquals(listOf("page_view", name, urlStart + name), listOf(event["event_name"], event["screen_name"], event["url"]))
        }
        // containsAll lets the stored list hold other names besides these two.
        assertTrue(runBlocking { ActivityModule.activityInteractor.loadActivityNames() }.containsAll(listOf("CatalogActivity", "CartActivity")))

        Kraken.disableActivityAutoTracking()
        Robolectric.buildActivity(CatalogActivity::class.java).setup()
        // No request within two seconds is taken as nothing sent.
        assertNull(collector.takeRequest(2, TimeUnit.SECONDS))
    }
}

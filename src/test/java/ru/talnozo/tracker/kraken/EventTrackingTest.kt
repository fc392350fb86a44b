/*
 * Sends events through the Kraken API and reads them back from a MockWebServer collector as
 * decoded form fields. The tests check the fields of a page view, how a custom event fills meta,
 * that a custom event reuses the last page view's request_id, that NetworkRepository's queue
 * delivers an event, and that a dropped send is repeated for the same event. All tests share one
 * collector and one activation setup.
 */
package ru.talnozo.tracker.kraken

import android.os.Build
import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.talnozo.tracker.kraken.api.network.NetworkApi
import ru.talnozo.tracker.kraken.data.model.Event
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.di.Kraken
import ru.talnozo.tracker.kraken.repository.NetworkRepository

@RunWith(RobolectricTestRunner::class)
class EventTrackingTest {

    companion object {
        // The library reads the collector's address once per process, so these tests share it.
        private val collector = startCollector()
    }

    private val settings = KrakenSettings.Builder("5551234").userId("user-7").email("buyer@example.com").build()

    @Before
    fun activateKraken() {
        // activate blocks until the background session is stored, so each test starts with a ready
        // library.
        activate(settings)
    }

    @Test
    fun pageViewReachesTheCollector() {
        Kraken.trackPageView("CatalogActivity", "app://shop/catalog", "Catalog")

        // takeRequest gives null after ten seconds with nothing received, and the !! then fails
        // the test.
        val request = collector.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/cnt/v2/", request.path)
        val event = request.fields
        assertEquals("base", event["event_type"])
        assertEquals("page_view", event["event_name"])
        assertEquals("CatalogActivity", event["screen_name"])
        assertEquals("app://shop/catalog", event["url"])
        assertEquals("5551234", event["project_id"])
        // tid must start with the same t1.<project id>. prefix that the stored top100 id has.
        assertTrue(event["tid"]!!.startsWith("t1.5551234."))
        assertEquals("user-7", event["auth_uid"])
        // email_hash carries the builder's SHA-256 hex of the email, as KrakenSettingsBuilderTest
        // checks.
        assertEquals("6a6c26195c3682faa816966af789717c3bfa834eee6c599d667d2b3429c27cfd", event["email_hash"])
        // meta arrives as JSON text inside one form field; for a page view it holds the title
        // passed as the third argument and Build.PRODUCT.
        val meta = JsonParser.parseString(event["meta"]).asJsonObject
        assertEquals("Catalog", meta["title"].asString)
        assertEquals(Build.PRODUCT, meta["product_platform"].asString)
    }

    @Test
    fun customEventCarriesExactlyItsParamsInMeta() {
        Kraken.trackEvent("add_to_cart", mapOf("sku" to "A-5"))

        val event = collector.nextEvent()
        assertEquals("cv", event["event_type"])
        assertEquals("add_to_cart", event["event_name"])
        // meta is compared as exact text, so it must hold only the given params, with nothing the
        // library adds.
        assertEquals("""{"sku":"A-5"}""", event["meta"])
    }

    @Test
    fun customEventTakesTheRequestIdOfTheLastPageView() {
        Kraken.trackPageView("CartActivity")
        val pageView = collector.nextEvent()
        // A null params map is accepted; the custom event must copy the request_id of the page
        // view sent just before it.
        Kraken.trackEvent("checkout", null)

        assertEquals(pageView["request_id"], collector.nextEvent()["request_id"])
    }

    @Test
    fun eventQueuedAsTheSenderIsMadeIsSent(): Unit = runBlocking {
        // Builds a NetworkApi directly against the collector, leaving Kraken out, so only the
        // repository's queue is under test.
        val api = Retrofit.Builder().baseUrl(collector.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(NetworkApi::class.java)
        // The repository is made and used in one expression, so the event is queued while its
        // sender is still being set up, and it must still reach the collector.
        NetworkRepository(api).sendEventUsingQueue(Event(eventName = "app_open"))

        assertEquals("app_open", collector.nextEvent()["event_name"])
    }

    @Test
    fun eventReachesACollectorThatFailsFirst() {
        // The collector drops three requests unanswered; the back-off sends the event again.
        repeat(3) { collector.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)) }
        Kraken.trackEvent("add_to_cart", mapOf("sku" to "B-7"))

        // Three dropped tries plus the answered one make four requests; all must share event_id
        // and meta, so the same event is resent rather than a new one made.
        val attempts = List(4) { collector.nextEvent() }
        assertTrue(attempts.all { it["event_id"] == attempts[0]["event_id"] && it["meta"] == """{"sku":"B-7"}""" })
    }
}

package ru.talnozo.tracker.kraken

import android.media.MediaDrm
import android.provider.Settings
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.di.Kraken
import ru.talnozo.tracker.kraken.di.LibraryModule
import ru.talnozo.tracker.kraken.di.StorageModule

/**
 * The device's Widevine DRM, which Robolectric's device lacks: it answers a fixed system id.
 */
@Implements(MediaDrm::class)
class ShadowMediaDrm {

    @Implementation
    protected fun __constructor__(uuid: UUID) {
    }

    @Implementation
    protected fun getPropertyString(propertyName: String): String = "4464"

    @Implementation
    protected fun close() {
    }
}

/**
 * Starts MockWebServer as the collector, answering {} unless a test enqueues another answer, and
 * points the library at it. The library reads the address once per process.
 */
fun startCollector(): MockWebServer = MockWebServer().apply {
    dispatcher = QueueDispatcher().apply { setFailFast(MockResponse().setBody("{}")) }
    start()
    System.setProperty("kraken.collector.url", url("/").toString())
}

/**
 * The form fields of an event the collector received.
 */
val RecordedRequest.fields: Map<String, String>
    get() = body.readUtf8().split("&").associate { field ->
        val (key, value) = field.split("=", limit = 2).map { URLDecoder.decode(it, "UTF-8") }
        key to value
    }

/**
 * The fields of the next event the collector receives within ten seconds.
 */
fun MockWebServer.nextEvent(): Map<String, String> = takeRequest(10, TimeUnit.SECONDS)!!.fields

fun storedEntry(key: String): String = runBlocking {
    StorageModule.storageInteractor.getStorageEntryValueByKey(key).first()
}

/**
 * The stored session's five parts: id, time, session counter, event counter, isFirstPV.
 */
fun storedSession(): List<String> = storedEntry("session").split(".")

/**
 * Activates Kraken as an app does, on a device given the ANDROID_ID that Robolectric's lacks, and
 * returns the next session that activation stores in the background.
 */
fun activate(settings: KrakenSettings): List<String> {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    val before = if (LibraryModule.libraryIsActivated) storedSession()[0] else ""
    Kraken.activate(RuntimeEnvironment.getApplication(), settings)
    return runBlocking {
        withTimeout(10_000) {
            var session = storedSession()
            while (session.size != 5 || session[0] == before || session[2] == "0") {
                delay(20)
                session = storedSession()
            }
            session
        }
    }
}

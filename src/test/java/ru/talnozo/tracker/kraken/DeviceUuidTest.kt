/*
 * Checks that UuidGenerator and IdGenerator each give the same UUID on repeated calls for one
 * device, that the event fingerprint carries UuidGenerator's value as static_id, and that changing
 * Build.DEVICE changes both results.
 */
package ru.talnozo.tracker.kraken

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import ru.talnozo.tracker.kraken.data.model.KrakenSettings
import ru.talnozo.tracker.kraken.di.EventModule
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.IdGenerator
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.UuidGenerator

@RunWith(RobolectricTestRunner::class)
class DeviceUuidTest {

    @Test
    fun sameDeviceGivesTheSameUuidAndAnotherDeviceAnother() {
        val context = RuntimeEnvironment.getApplication()
        val uuid = UuidGenerator(context).getDeviceUuid()
        val idGeneratorUuid = IdGenerator().getDeviceUuid(context)

        assertEquals(uuid, UuidGenerator(context).getDeviceUuid())
        assertEquals(idGeneratorUuid, IdGenerator().getDeviceUuid(context))
        activate(KrakenSettings.Builder("5551234").build())
        // getFingerprint returns JSON text; its static_id must equal the UUID made above.
        val fingerprint = JsonParser.parseString(EventModule.eventInteractor.getFingerprint()).asJsonObject
        assertEquals(uuid.toString(), fingerprint["static_id"].asString)

        // Changing only Build.DEVICE is enough to change both UUIDs, so the device name is part of
        // their input.
        ShadowBuild.setDevice("komodo")
        assertNotEquals(uuid, UuidGenerator(context).getDeviceUuid())
        assertNotEquals(idGeneratorUuid, IdGenerator().getDeviceUuid(context))
    }
}

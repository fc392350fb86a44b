/*
 * Builds the same kind of device UUID from three ParamsProvider sources. They are merged in order,
 * with later ones overriding duplicate keys, and the joined values are hashed. The context is used
 * only to build the default camera provider.
 */
package ru.talnozo.tracker.kraken.extension.uniqueidentifier

import android.content.Context
import java.util.UUID
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.api.ParamsProvider
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.api.UuidProvider
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.impl.BuildProviderImpl
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.impl.CameraProviderImpl
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.impl.DeviceProviderImpl

/**
 * Создание уникального id клиента
 * Возвращаемый uuid не является секретным
 */
class UuidGenerator(
    context: Context,
    private val buildProvider: ParamsProvider = BuildProviderImpl(),
    private val cameraProvider: ParamsProvider = CameraProviderImpl(context),
    private val deviceProvider: ParamsProvider = DeviceProviderImpl()
) : UuidProvider {

    override fun getParams(): Map<String, String> {
        return buildProvider.getParams() + cameraProvider.getParams() + deviceProvider.getParams()
    }

    override fun getDeviceUuid(): UUID {
        // This is the same derivation as IdGenerator, so an identical value sequence gives an
        // identical UUID in either class.
        val joinedValues = getParams().entries.joinToString("/") { it.value }
        return UUID.nameUUIDFromBytes(joinedValues.toByteArray())
    }
}

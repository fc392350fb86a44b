/*
 * Gathers device properties from build, camera, kernel, CPU, memory and DRM sources into one
 * string map, then hashes that map's values into a name-based UUID. getParams merges the helper
 * maps with Map plus, so when two sources share a key, the later source wins. getDeviceUuid calls
 * getParams and uses only the values.
 */
package ru.talnozo.tracker.kraken.extension.uniqueidentifier

import android.content.Context
import java.util.UUID
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.helper.BuildHelper
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.helper.CameraHelper
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.helper.DeviceHelper

/**
 * Создание уникального id клиента
 * Возвращаемый uuid не является секретным
 */
class IdGenerator(
    private val buildHelper: BuildHelper = BuildHelper(),
    private val cameraHelper: CameraHelper = CameraHelper(),
    private val deviceHelper: DeviceHelper = DeviceHelper()
) {

    // Список уникальных ключей процессора
    private val neededProcessorKeys = setOf(
        "CPU_FAMILY",
        "MODEL",
        "MODEL_NAME",
        "HARDWARE",
        "CPU_MHZ",
        "CPU_CORES",
        "BOGOMIPS",
        "CPU_ARCHITECTURE",
        "CPU_VARIANT",
        "CPU_PART",
        "CPU_REVISION",
    )

    // Список уникальных ключей памяти
    private val neededMemoryKeys = listOf(
        "MEMTOTAL",
        "SWAPTOTAL",
        "COMMITLIMIT",
        "VMALLOCTOTAL"
    )

    fun getParams(context: Context): Map<String, String> {
        // CPU and memory maps keep only exact whitelisted keys, so "MODEL" survives but "model" is
        // dropped. HARDWARE and MODEL also come from build info, and the CPU values replace those.
        return buildHelper.getBuildInfo() +
                cameraHelper.getCameraInfo(context) +
                deviceHelper.getKernelInfoMap() +
                deviceHelper.getCpuInfoMap().filterKeys { neededProcessorKeys.contains(it) } +
                deviceHelper.getMemoryInfoMap().filterKeys { neededMemoryKeys.contains(it) } +
                // mediaDrmInfo
                deviceHelper.getWVDrmInfo()
    }

    fun getDeviceUuid(context: Context): UUID {
        // Values are joined in the merged map's insertion order and keys are ignored, so
        // reordering sources or changing any value yields a different UUID.
        val joinedValues = getParams(context).entries.joinToString("/") { it.value }
        // nameUUIDFromBytes gives an MD5-based version 3 UUID, equal for equal input bytes.
        return UUID.nameUUIDFromBytes(joinedValues.toByteArray())
    }
}

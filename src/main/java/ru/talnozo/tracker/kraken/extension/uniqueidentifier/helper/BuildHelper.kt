/*
 * Copies fixed android.os.Build fields into a map for the device fingerprint.
 */
package ru.talnozo.tracker.kraken.extension.uniqueidentifier.helper

import android.os.Build

class BuildHelper {
    // Список полей сборки
    fun getBuildInfo(): Map<String, String> {
        return mapOf(
            "BOARD" to Build.BOARD,
            "BRAND" to Build.BRAND,
            "DISPLAY" to Build.DISPLAY,
            "CPU_ABI" to Build.SUPPORTED_32_BIT_ABIS.joinToString("/"),
            "CPU_ABI2" to Build.SUPPORTED_64_BIT_ABIS.joinToString("/"),
            "RADIO_VERSION" to Build.getRadioVersion(),
            "HARDWARE" to Build.HARDWARE,
            "ID" to Build.ID,
            "MANUFACTURER" to Build.MANUFACTURER,
            "MODEL" to Build.MODEL,
            "DEVICE" to Build.DEVICE,
        )
    }
}

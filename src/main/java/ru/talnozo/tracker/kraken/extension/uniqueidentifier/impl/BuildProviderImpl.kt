/*
 * Reports fixed android.os.Build fields as a map keyed by the uppercase names held in the private
 * key fields, with one entry per key.
 */
package ru.talnozo.tracker.kraken.extension.uniqueidentifier.impl

import android.annotation.SuppressLint
import android.os.Build
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.api.ParamsProvider

class BuildProviderImpl : ParamsProvider {

    private val boardKey = "BOARD"
    private val brandKey = "BRAND"
    private val displayKey = "DISPLAY"
    private val cpuFirstAbiKey = "CPU_ABI"
    private val cpuSecondAbiKey = "CPU_ABI2"
    private val radioKey = "RADIO_VERSION"
    private val hardwareKey = "HARDWARE"
    private val idKey = "ID"
    private val manufacturerKey = "MANUFACTURER"
    private val modelKey = "MODEL"
    private val deviceKey = "DEVICE"

    @SuppressLint("HardwareIds")
    override fun getParams(): Map<String, String> {
        // ABI arrays are joined with a slash, so 32-bit ABIs ["armeabi-v7a", "armeabi"] become
        // "armeabi-v7a/armeabi", and an empty array gives an empty string; CPU_ABI holds the
        // 32-bit list and CPU_ABI2 the 64-bit one.
        return mapOf(
            boardKey to Build.BOARD,
            brandKey to Build.BRAND,
            displayKey to Build.DISPLAY,
            cpuFirstAbiKey to Build.SUPPORTED_32_BIT_ABIS.joinToString(separator = "/"),
            cpuSecondAbiKey to Build.SUPPORTED_64_BIT_ABIS.joinToString(separator = "/"),
            radioKey to Build.getRadioVersion(),
            hardwareKey to Build.HARDWARE,
            idKey to Build.ID,
            manufacturerKey to Build.MANUFACTURER,
            modelKey to Build.MODEL,
            deviceKey to Build.DEVICE
        )
    }
}

/*
 * Single-method contract returning Settings.Secure.ANDROID_ID; the lint suppression only silences
 * the hardware-identifier warning.
 */
package ru.talnozo.tracker.kraken.api.usecase.id

import android.annotation.SuppressLint

internal fun interface ICanGetAndroidId {

    /**
     * Получает [Settings.Secure.ANDROID_ID]
     *
     * @return [Settings.Secure.ANDROID_ID]
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String

}

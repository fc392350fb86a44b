/*
 * Supplies the Build.FINGERPRINT build identifier as a non-null string.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetFingerprint {

    /**
     * Возвращает [Build.FINGERPRINT]
     */
    fun getFingerprint(): String

}

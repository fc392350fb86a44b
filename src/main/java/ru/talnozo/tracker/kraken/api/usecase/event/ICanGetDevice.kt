/*
 * Supplies the value named by Build.DEVICE as a non-null string.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetDevice {

    /**
     * Возвращает [Build.DEVICE]
     */
    fun getDevice(): String

}

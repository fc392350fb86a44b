/*
 * Supplies Build.MANUFACTURER as a non-null string for event data.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetManufacturer {

    /**
     * Возвращает [Build.MANUFACTURER]
     */
    fun getManufacturer(): String

}

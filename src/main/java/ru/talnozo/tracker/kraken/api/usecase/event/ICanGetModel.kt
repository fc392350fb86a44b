/*
 * Supplies Build.MODEL as a non-null string for event data.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetModel {

    /**
     * Возвращает [Build.MODEL]
     */
    fun getModel(): String

}

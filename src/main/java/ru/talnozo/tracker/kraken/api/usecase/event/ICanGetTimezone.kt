/*
 * Supplies the time zone as a string rather than a zone object.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetTimezone {

    /**
     * Возвращает часовой пояс
     */
    fun getTimezone(): String

}

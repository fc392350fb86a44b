/*
 * Supplies the system language as a non-null string for event data.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetLanguage {

    /**
     * Возвращает системный язык
     */
    fun getLanguage(): String

}

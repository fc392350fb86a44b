/*
 * Single-method contract returning the application name as a non-null string.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetAppName {

    /**
     * Возвращает название приложения
     */
    fun getAppName(): String

}

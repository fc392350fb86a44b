/*
 * Single-method contract returning the application version; the result is never null.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetAppVersion {

    /**
     * Возвращает версию приложения
     */
    fun getAppVersion(): String

}

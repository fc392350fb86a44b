/*
 * Supplies the system name; callers must handle a null result.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetOS {

    /**
     * Возвращает систему
     */
    fun getOS(): String?

}

/*
 * Supplies the name of the system character encoding as a non-null string.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetEncoding {

    /**
     * Возвращает системную кодировку
     */
    fun getEncoding(): String

}

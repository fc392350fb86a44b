/*
 * Single-method contract returning the AdTech scope as a non-null string.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetAdtechScope {

    /**
     * Возвращает AdTech scope
     */
    fun getAdtechScope(): String

}

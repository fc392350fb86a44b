/*
 * Supplies the color depth, typed as a string rather than a number.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetColorDepth {

    /**
     * Возвращает глубину цвета
     */
    fun getColorDepth(): String

}

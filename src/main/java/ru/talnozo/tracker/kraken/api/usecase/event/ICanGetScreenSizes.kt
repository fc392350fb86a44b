/*
 * Supplies the screen dimensions combined into one string, not separate numbers.
 */
package ru.talnozo.tracker.kraken.api.usecase.event

internal fun interface ICanGetScreenSizes {

    /**
     * Возвращает размеры экрана
     */
    fun getScreenSizes(): String

}

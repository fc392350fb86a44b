package ru.talnozo.tracker.kraken.api.usecase.id

import android.annotation.SuppressLint

/**
 * Интерфейс для получения id события
 */
internal fun interface ICanGetEventId {

    /**
     * Возвращает id события
     */
    @SuppressLint("HardwareIds")
    fun getEventId(): String

}

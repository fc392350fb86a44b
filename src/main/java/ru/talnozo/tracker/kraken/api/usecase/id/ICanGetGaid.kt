package ru.talnozo.tracker.kraken.api.usecase.id

/**
 * Интерфейс для получения Advertising ID (GAID)
 */
internal fun interface ICanGetGaid {

    /**
     * Возвращает GAID пользователя
     */
    suspend fun getGaid(): String?

}

package ru.talnozo.tracker.kraken.api.usecase.id

/**
 * Интерфейс для получения publisherId
 */
internal fun interface ICanGetPublisherId {

    /**
     * Возвращает id паблишера
     */
    suspend fun getPublisherId(): String?

}

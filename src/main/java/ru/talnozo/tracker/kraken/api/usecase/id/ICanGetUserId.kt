package ru.talnozo.tracker.kraken.api.usecase.id

/**
 * Интерфейс для получения id пользователя
 */
internal fun interface ICanGetUserId {

    /**
     * Возвращает id пользователя.
     *
     * @return id пользователя
     */
    suspend fun getUserId(): String?

}

package ru.talnozo.tracker.kraken.api.usecase.id

/**
 * Интерфейс для получения id пользователя, в рамках Top100
 */
internal fun interface ICanGetTop100Id {

    /**
     * Возвращает id пользователя для проекта
     */
    suspend fun getTop100Id(projectId: String): String?

}

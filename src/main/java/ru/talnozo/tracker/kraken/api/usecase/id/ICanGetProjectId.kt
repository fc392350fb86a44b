package ru.talnozo.tracker.kraken.api.usecase.id

/**
 * Интерфейс для получения id проекта
 */
internal fun interface ICanGetProjectId {

    /**
     * Возвращает id проекта на Top100
     */
    suspend fun getProjectId(): String

}

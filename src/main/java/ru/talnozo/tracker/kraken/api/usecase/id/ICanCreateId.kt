package ru.talnozo.tracker.kraken.api.usecase.id

/**
 * Интерфейс для создания уникального id
 */
internal fun interface ICanCreateId {

    /**
     * Генерирует уникальный id
     *
     * @return сгенерированный id
     */
    fun createId(): String

}

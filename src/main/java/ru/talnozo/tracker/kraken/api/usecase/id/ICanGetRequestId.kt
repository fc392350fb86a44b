package ru.talnozo.tracker.kraken.api.usecase.id

import ru.talnozo.tracker.kraken.data.model.Event

/**
 * Интерфейс для получения id запроса.
 */
internal fun interface ICanGetRequestId {

    /**
     * Возвращает id запроса для заданного типа события
     */
    suspend fun getRequestId(eventType: Event.Type): String?

}

package ru.talnozo.tracker.kraken.api.usecase.network

import ru.talnozo.tracker.kraken.data.model.Event

/**
 * Use Case для отправки события используя очередь
 */
internal fun interface ICanSendEventUsingQueue {

    /**
     * Отправляет событие через очередь
     */
    suspend fun sendEventUsingQueue(event: Event)

}

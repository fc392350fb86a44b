package ru.talnozo.tracker.kraken.api.usecase.network

import com.google.gson.JsonElement
import retrofit2.Response
import ru.talnozo.tracker.kraken.data.model.Event

/**
 * Use Case для отправки события
 */
internal fun interface ICanSendEventInstantly {

    /**
     * Отправляет событие
     */
    suspend fun sendEventInstantly(event: Event): Response<JsonElement>

}

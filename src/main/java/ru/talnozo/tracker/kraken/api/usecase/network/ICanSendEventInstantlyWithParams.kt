/*
 * Suspending send of one event whose fields are already a string map, returning the raw response;
 * NetworkApi implements it.
 */
package ru.talnozo.tracker.kraken.api.usecase.network

import com.google.gson.JsonElement
import retrofit2.Response

internal fun interface ICanSendEventInstantlyWithParams {

    /**
     * Отправляет событие с заданными параметрами
     */
    suspend fun sendEventInstantlyWithParams(params: Map<String, String>): Response<JsonElement>

}

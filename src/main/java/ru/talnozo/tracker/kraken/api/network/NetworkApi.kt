/*
 * Declares the Retrofit endpoint behind the instant-send contract. The given parameters are posted
 * as a form body to /cnt/v2/, and the raw response comes back for the caller to inspect.
 */
package ru.talnozo.tracker.kraken.api.network

import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.talnozo.tracker.kraken.api.usecase.network.ICanSendEventInstantlyWithParams

/**
 * Network API для отправки событий
 */
internal interface NetworkApi : ICanSendEventInstantlyWithParams {

    /**
     * Отправить событие
     */
    @Headers(
        "Connection: Keep-Alive",
        "Accept-Encoding: gzip, deflate"
    )
    @FormUrlEncoded
    @POST("/cnt/v2/")
    override suspend fun sendEventInstantlyWithParams(@FieldMap params: Map<String, String>): Response<JsonElement>

}

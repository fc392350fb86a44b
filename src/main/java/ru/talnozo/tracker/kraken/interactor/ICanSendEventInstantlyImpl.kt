package ru.talnozo.tracker.kraken.interactor

import com.google.gson.JsonElement
import retrofit2.Response
import ru.talnozo.tracker.kraken.api.usecase.network.ICanSendEventInstantly
import ru.talnozo.tracker.kraken.data.model.Event
import ru.talnozo.tracker.kraken.repository.NetworkRepository

/**
 * The Event is flattened with toParamsMap before sending; the repository's Response is returned as
 * is.
 */
internal class ICanSendEventInstantlyImpl(private val networkRepository: NetworkRepository) :
  ICanSendEventInstantly {
  override suspend fun sendEventInstantly(event: Event): Response<JsonElement> =
    networkRepository.sendEventInstantlyWithParams(event.toParamsMap())
}

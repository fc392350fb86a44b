package ru.talnozo.tracker.kraken.repository

import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.Response
import ru.talnozo.tracker.kraken.api.network.NetworkApi
import ru.talnozo.tracker.kraken.api.usecase.network.ICanSendEventInstantlyWithParams
import ru.talnozo.tracker.kraken.api.usecase.network.ICanSendEventUsingQueue
import ru.talnozo.tracker.kraken.constants.Constants
import ru.talnozo.tracker.kraken.data.model.Event
import ru.talnozo.tracker.kraken.di.LibraryModule
import ru.talnozo.tracker.kraken.extension.exponentialBackOffRetry
import ru.talnozo.tracker.kraken.log.Logger

internal class NetworkRepository(private val networkApi: NetworkApi) : ICanSendEventInstantlyWithParams, ICanSendEventUsingQueue {

    /**
     * Up to 1000 events wait here while the collector is busy. Once full, emit suspends the caller
     * instead of dropping events. With replay 0, nothing is kept for a collector that subscribes
     * later, so init subscribes the collector before the constructor returns.
     */
    private val queue = MutableSharedFlow<Event>(
        replay = 0,
        extraBufferCapacity = Constants.EVENT_QUEUE_CAPACITY,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    init {
        LibraryModule.sdkCoroutineScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                Logger.log("NetworkRepository.init(): throwable = $throwable")
                throwable.printStackTrace()
            },
            CoroutineStart.UNDISPATCHED
        ) {
            // Queued events are sent one after another in a child coroutine
            launch(start = CoroutineStart.UNDISPATCHED) {
                // collect handles one event at a time, so a send that is still retrying holds back
                // every later event in the queue. An event whose attempts all fail is dropped, and
                // the next one is still sent.
                queue
                    .map { it.toParamsMap() }
                    .collect { paramsMap ->
                        try {
                            sendEventInstantlyWithParams(paramsMap)
                        } catch (e: Exception) {
                            Logger.log("NetworkRepository.init(): exception = $e")
                        }
                    }
            }
        }
    }

    override suspend fun sendEventInstantlyWithParams(params: Map<String, String>): Response<JsonElement> = exponentialBackOffRetry(
        maxRetries = 10,
        executeBlock = { networkApi.sendEventInstantlyWithParams(params) },
        errorBlock = { Logger.log("NetworkRepository.sendEventInstantlyWithParams(): error = $it") }
    )

    /**
     * Returns once the event is buffered, not sent. Suspends only while the buffer already holds
     * 1000 events.
     */
    override suspend fun sendEventUsingQueue(event: Event) {
        queue.emit(event)
    }
}

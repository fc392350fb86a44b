/*
 * Sends an Event through the queue in NetworkRepository; unlike ICanSendEventInstantlyImpl, it
 * passes the Event object itself rather than a params map, and returns nothing.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.network.ICanSendEventUsingQueue
import ru.talnozo.tracker.kraken.data.model.Event
import ru.talnozo.tracker.kraken.repository.NetworkRepository

internal class ICanSendEventUsingQueueImpl(private val networkRepository: NetworkRepository) :
  ICanSendEventUsingQueue {
  override suspend fun sendEventUsingQueue(event: Event) {
    networkRepository.sendEventUsingQueue(event)
  }
}

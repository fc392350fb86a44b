/*
 * Gives one object both event-sending capabilities by delegating each interface to an Impl built
 * on the same NetworkRepository.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.network.ICanSendEventInstantly
import ru.talnozo.tracker.kraken.api.usecase.network.ICanSendEventUsingQueue
import ru.talnozo.tracker.kraken.repository.NetworkRepository

internal class NetworkInteractor(
    private val networkRepository: NetworkRepository
) : ICanSendEventInstantly by ICanSendEventInstantlyImpl(networkRepository),
    ICanSendEventUsingQueue by ICanSendEventUsingQueueImpl(networkRepository)

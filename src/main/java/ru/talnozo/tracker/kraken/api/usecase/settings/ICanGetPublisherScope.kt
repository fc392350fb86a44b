package ru.talnozo.tracker.kraken.api.usecase.settings

/**
 * This interface defines the contract for retrieving the publisher scope.
 */
internal interface ICanGetPublisherScope {

    /**
     * Retrieves the publisher scope asynchronously.
     *
     * @return the publisher scope as a String, or null when it is not set.
     */
    suspend fun getPublisherScope(): String?
}

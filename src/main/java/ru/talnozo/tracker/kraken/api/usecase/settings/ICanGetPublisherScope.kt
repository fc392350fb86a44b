package ru.talnozo.tracker.kraken.api.usecase.settings

/**
 * This interface defines the contract for retrieving the publisher scope.
 */
internal interface ICanGetPublisherScope {

    /**
     * Retrieves the publisher scope asynchronously.
     *
     * @return the publisher scope as a String.
     */
    suspend fun getPublisherScope(): String
}

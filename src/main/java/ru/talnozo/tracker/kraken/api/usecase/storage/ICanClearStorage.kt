package ru.talnozo.tracker.kraken.api.usecase.storage

/**
 * This interface defines the ability to clear storage.
 */
interface ICanClearStorage {

    /**
     * Clears all data from the storage.
     */
    suspend fun clearStorage()
}

package ru.talnozo.tracker.kraken.api.usecase.storage

import kotlinx.coroutines.flow.Flow

/**
 * This interface defines the ability to read from a storage.
 */
interface ICanReadStorage {

    /**
     * Reads the storage asynchronously.
     */
    suspend fun readStorage(): Flow<Map<String, String>>
}

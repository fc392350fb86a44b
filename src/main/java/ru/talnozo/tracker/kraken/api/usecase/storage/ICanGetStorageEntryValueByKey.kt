package ru.talnozo.tracker.kraken.api.usecase.storage

import kotlinx.coroutines.flow.Flow

/**
 * This interface defines the ability to get the value of a storage entry by its key.
 */
internal interface ICanGetStorageEntryValueByKey {

    /**
     * Retrieves the value of a storage entry with the specified key asynchronously.
     *
     * @param key The key of the storage entry to retrieve the value for.
     * @return A [Flow] emitting the value of the storage entry.
     */
    suspend fun getStorageEntryValueByKey(key: String): Flow<String>
}

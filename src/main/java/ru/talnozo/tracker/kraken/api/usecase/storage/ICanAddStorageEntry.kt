package ru.talnozo.tracker.kraken.api.usecase.storage

/**
 * This interface defines the ability to add a storage entry with a specified key and value.
 */
internal interface ICanAddStorageEntry {

    /**
     * Adds a storage entry asynchronously.
     *
     * @param key   The key of the storage entry.
     * @param value The value of the storage entry.
     */
    suspend fun addStorageEntry(key: String, value: String)
}

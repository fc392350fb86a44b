package ru.talnozo.tracker.kraken.api.usecase.storage

/**
 * Interface for writing storage.
 */
interface ICanWriteStorage {

    /**
     * Write the given map of strings.
     *
     * @param entry the map of strings to write
     */
    suspend fun writeStorage(entry: Map<String, String>)
}

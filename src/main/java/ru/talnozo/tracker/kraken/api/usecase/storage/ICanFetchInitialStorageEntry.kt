package ru.talnozo.tracker.kraken.api.usecase.storage

import ru.talnozo.tracker.KeyValueStorage

/**
 * Interface for fetching an initial storage entry.
 */
internal interface ICanFetchInitialStorageEntry {

    /**
     * Fetch an initial storage entry.
     *
     * @return the initial storage entry
     */
    suspend fun fetchInitialStorageEntry(): KeyValueStorage?
}

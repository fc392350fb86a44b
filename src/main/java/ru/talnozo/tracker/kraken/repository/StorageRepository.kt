/*
 * Keeps a string-to-string map inside a DataStore of KeyValueStorage messages. Every change goes
 * through updateData, which builds a new message from a builder copy of the current one. Reads map
 * the data flow to the entry map, and key lookup is built on that read.
 */
package ru.talnozo.tracker.kraken.repository

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.talnozo.tracker.KeyValueStorage
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanAddStorageEntry
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanClearStorage
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanFetchInitialStorageEntry
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanGetStorageEntryValueByKey
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanReadStorage
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanWriteStorage

class StorageRepository(

    private val storageDatastore: DataStore<KeyValueStorage>

) :

    ICanReadStorage,
    ICanWriteStorage,
    ICanAddStorageEntry,
    ICanGetStorageEntryValueByKey,
    ICanClearStorage,
    ICanFetchInitialStorageEntry {

    /**
     * Merges into the stored map rather than replacing it: stored {a=1} plus {a=2, b=3} gives
     * {a=2, b=3}.
     */
    override suspend fun writeStorage(entry: Map<String, String>) {
        storageDatastore.updateData { storage ->
            storage.toBuilder()
                .putAllEntry(entry)
                .build()
        }
    }

    /**
     * The returned flow emits the whole map again after every stored change.
     */
    override suspend fun readStorage(): Flow<MutableMap<String, String>> {
        return storageDatastore.data.map { storage ->

            storage.entryMap

        }
    }

    override suspend fun addStorageEntry(key: String, value: String) {
        storageDatastore.updateData { storage ->
            storage.toBuilder()
                .putEntry(key, value)
                .build()
        }
    }

    // Missing keys are emitted as an empty string
    override suspend fun getStorageEntryValueByKey(key: String): Flow<String> {
        return readStorage().map { it[key] ?: "" }
    }

    /**
     * Clearing the builder resets the whole message, not only its entries.
     */
    override suspend fun clearStorage() {
        storageDatastore.updateData { storage ->
            storage.toBuilder()
                .clear()
                .build()
        }
    }

    /**
     * Returns one snapshot, so changes made after the first emission are not seen.
     */
    override suspend fun fetchInitialStorageEntry(): KeyValueStorage {
        return storageDatastore.data.first()
    }

}

/*
 * Adapts StorageRepository to the ICanAddStorageEntry use case: addStorageEntry suspends and
 * passes the key and value unchanged to the repository.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.storage.ICanAddStorageEntry
import ru.talnozo.tracker.kraken.repository.StorageRepository

internal class ICanAddStorageEntryImpl(
    private val storageRepository: StorageRepository
) : ICanAddStorageEntry {

    override suspend fun addStorageEntry(key: String, value: String) {
        storageRepository.addStorageEntry(key, value)
    }

}

/*
 * Implements ICanFetchInitialStorageEntry by suspending on the storage repository's fetch; the
 * expression body returns the repository's result and takes its type from it.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.storage.ICanFetchInitialStorageEntry
import ru.talnozo.tracker.kraken.repository.StorageRepository

internal class ICanFetchInitialStorageEntryImpl(
    private val storageRepository: StorageRepository
) : ICanFetchInitialStorageEntry {

    override suspend fun fetchInitialStorageEntry() =
        storageRepository.fetchInitialStorageEntry()

}

/*
 * Implements ICanClearStorage by suspending on the repository's clearStorage; the block body
 * discards any result and returns Unit.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.storage.ICanClearStorage
import ru.talnozo.tracker.kraken.repository.StorageRepository

internal class ICanClearStorageImpl(
    private val storageRepository: StorageRepository
) : ICanClearStorage {

    override suspend fun clearStorage() {
        storageRepository.clearStorage()
    }

}

package ru.talnozo.tracker.kraken.interactor

import kotlinx.coroutines.flow.Flow
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanGetStorageEntryValueByKey
import ru.talnozo.tracker.kraken.repository.StorageRepository

/**
 * Returns the repository's Flow unchanged without collecting it; a missing key is emitted as "".
 */
class ICanGetStorageEntryValueByKeyImpl(private val storageRepository: StorageRepository) : ICanGetStorageEntryValueByKey {

    override suspend fun getStorageEntryValueByKey(key: String): Flow<String> {
        return storageRepository.getStorageEntryValueByKey(key)
    }
}

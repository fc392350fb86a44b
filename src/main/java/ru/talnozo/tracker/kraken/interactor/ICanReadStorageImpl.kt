/*
 * Returns the Flow of string-keyed maps produced by StorageRepository without collecting or
 * transforming it, so collecting the Flow is left to the caller.
 */
package ru.talnozo.tracker.kraken.interactor

import kotlinx.coroutines.flow.Flow
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanReadStorage
import ru.talnozo.tracker.kraken.repository.StorageRepository

internal class ICanReadStorageImpl(private val storageRepository: StorageRepository) :
  ICanReadStorage {
  override suspend fun readStorage(): Flow<Map<String, String>> = storageRepository.readStorage()
}

/*
 * Writes a map of string entries to StorageRepository unchanged; it is the write side paired with
 * the Flow of maps from ICanReadStorageImpl.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.storage.ICanWriteStorage
import ru.talnozo.tracker.kraken.repository.StorageRepository

internal class ICanWriteStorageImpl(private val storageRepository: StorageRepository) :
  ICanWriteStorage {
  override suspend fun writeStorage(entry: Map<String, String>) {
    storageRepository.writeStorage(entry)
  }
}

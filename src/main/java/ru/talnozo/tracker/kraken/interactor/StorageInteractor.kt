/*
 * Presents the storage use cases as a single object. Each of its six interfaces forwards to an
 * Impl built around the one StorageRepository given to the constructor, so writing, reading,
 * adding, clearing and the initial fetch all work through that repository.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.storage.ICanAddStorageEntry
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanClearStorage
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanFetchInitialStorageEntry
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanGetStorageEntryValueByKey
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanReadStorage
import ru.talnozo.tracker.kraken.api.usecase.storage.ICanWriteStorage
import ru.talnozo.tracker.kraken.repository.StorageRepository

/**
 * Delegates are created eagerly when the object is constructed and cannot be replaced afterward.
 */
internal class StorageInteractor(
    private val storageRepository: StorageRepository
) : ICanWriteStorage by ICanWriteStorageImpl(storageRepository),
    ICanReadStorage by ICanReadStorageImpl(storageRepository),
    ICanAddStorageEntry by ICanAddStorageEntryImpl(storageRepository),
    ICanGetStorageEntryValueByKey by ICanGetStorageEntryValueByKeyImpl(storageRepository),
    ICanClearStorage by ICanClearStorageImpl(storageRepository),
    ICanFetchInitialStorageEntry by ICanFetchInitialStorageEntryImpl(storageRepository)

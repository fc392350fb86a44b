/*
 * Builds the storage chain once per process: reading storageInteractor lazily creates the
 * repository, which creates the DataStore, which reads LibraryModule.application, so that must be
 * set before first access. Default lazy delegates are synchronized, so each object is created only
 * once.
 */
package ru.talnozo.tracker.kraken.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.talnozo.tracker.KeyValueStorage
import ru.talnozo.tracker.kraken.data.protobuf.StorageSerializer
import ru.talnozo.tracker.kraken.interactor.StorageInteractor
import ru.talnozo.tracker.kraken.repository.StorageRepository

object StorageModule {

    /**
     * Held as a single instance because DataStore allows only one active instance per file within
     * a process.
     */
    private val storageDatastore: DataStore<KeyValueStorage> by lazy {
        provideStorageDatastore(applicationContext = LibraryModule.application.applicationContext)
    }

    private val storageRepository: StorageRepository by lazy {
        provideStorageRepository(storageDatastore = storageDatastore)
    }

    internal val storageInteractor: StorageInteractor by lazy {
        provideStorageInteractor(storageRepository = storageRepository)
    }

    private fun provideStorageInteractor(
        storageRepository: StorageRepository
    ): StorageInteractor = StorageInteractor(
        storageRepository = storageRepository
    )


    private fun provideStorageRepository(
        storageDatastore: DataStore<KeyValueStorage>
    ): StorageRepository = StorageRepository(
        storageDatastore = storageDatastore
    )


    private fun provideStorageDatastore(
        applicationContext: Context
    ): DataStore<KeyValueStorage> {
        // With no corruption handler, a corrupt file makes reads fail instead of resetting the
        // data. The scope is never cancelled, so the store lives as long as the process.
        return DataStoreFactory.create(
            serializer = StorageSerializer,
            corruptionHandler = null,
            migrations = emptyList(),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        ) { File(applicationContext.filesDir, "datastore/key_value_storage.pb") }
    }
}

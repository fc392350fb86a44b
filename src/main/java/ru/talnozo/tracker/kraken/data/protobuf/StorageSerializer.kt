/*
 * Tells Jetpack DataStore how to turn the protobuf KeyValueStorage message into bytes and back,
 * using length-delimited encoding on both sides so a read matches the earlier write. Both
 * directions run on the IO dispatcher and report any IOException as a CorruptionException.
 */
package ru.talnozo.tracker.kraken.data.protobuf

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import ru.talnozo.tracker.KeyValueStorage
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object StorageSerializer : Serializer<KeyValueStorage> {

  /**
   * DataStore falls back to this empty message when nothing has been stored yet.
   */
  override val defaultValue: KeyValueStorage = KeyValueStorage.getDefaultInstance()

  override suspend fun readFrom(input: InputStream): KeyValueStorage {
    return withContext(Dispatchers.IO + SupervisorJob()) {
      try {
        KeyValueStorage.parseDelimitedFrom(input)
      } catch (e: IOException) {
        // Raising CorruptionException rather than IOException lets a DataStore corruption handler
        // recover.
        throw CorruptionException("StorageSerializer.readFrom(): cannot read storage from DataStore", e)
      }
    }
  }

  override suspend fun writeTo(storage: KeyValueStorage, output: OutputStream) {
    withContext(Dispatchers.IO + SupervisorJob()) {
      try {
        storage.writeDelimitedTo(output)
      } catch (e: IOException) {
        throw CorruptionException("StorageSerializer.writeTo(): cannot write storage to DataStore", e)
      }
    }
  }
}

/*
 * Supplies the identifiers a tracker attaches to its events: random hex ids, a per-install
 * top100Id kept in storage, numeric eventIds, requestIds shared between page-view and custom-vars
 * events, and device, advertising and app-set ids read from the platform and Google Play services.
 * The top100Id path goes through StorageInteractor under a Mutex, so concurrent callers read or
 * write one stored value. RequestIds rely on an AtomicReference that page-view events set and
 * custom-vars events later read. Project, user and publisher ids are read again from
 * SettingsInteractor on every call.
 */
package ru.talnozo.tracker.kraken.repository

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.talnozo.tracker.kraken.api.usecase.id.ICanCreateId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetAndroidId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetAppSetId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetDeviceUuid
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetEventId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetGaid
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetProjectId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetPublisherId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetRequestId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetTop100Id
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetUserId
import ru.talnozo.tracker.kraken.data.model.Event
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.UuidGenerator
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.impl.BuildProviderImpl
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.impl.CameraProviderImpl
import ru.talnozo.tracker.kraken.extension.uniqueidentifier.impl.DeviceProviderImpl
import ru.talnozo.tracker.kraken.interactor.SettingsInteractor
import ru.talnozo.tracker.kraken.interactor.StorageInteractor
import ru.talnozo.tracker.kraken.log.Logger

/**
 * Repository для работы с идентификаторами
 */
class IdRepository internal constructor(
    private val applicationContext: Context,
    private val storageInteractor: StorageInteractor,
    private val settingsInteractor: SettingsInteractor
) : ICanCreateId,
    ICanGetTop100Id,
    ICanGetEventId,
    ICanGetRequestId,
    ICanGetUserId,
    ICanGetProjectId,
    ICanGetPublisherId,
    ICanGetAndroidId,
    ICanGetGaid,
    ICanGetAppSetId,
    ICanGetDeviceUuid {

    companion object {

        /**
         * Storage key under which the first generated top100Id is saved and later read back.
         */
        private const val KEY_TOP100_ID = "top100_id"
    }
    /**
     * Кэшированный requestId последнего события PageView,
     * который переиспользуется для событий CustomVars
     */
    private val cachedRequestId = AtomicReference<String>()

    /**
     * Мьютекс для потокобезопасной работы с top100Id
     */
    private val top100IdMutex = Mutex()

    /**
     * Функция создания уникального ID
     */
    override fun createId(): String = UUID.randomUUID()
        .toString().replace("-", "")

    /**
     * Получить из памяти top100Id, или же сгенерировать и сохранить в память
     */
    override suspend fun getTop100Id(projectId: String): String {
        // Генерируем top100Id
        var top100Id = "t1.${projectId}.${createId()}.${Date().time}"

        // Any exception from storage is logged and swallowed, so the freshly built candidate id is
        // returned instead of a stored one.
        try {
            // The lock makes the read-check-write of the stored id atomic among callers of this
            // method, so two concurrent first calls cannot each save a different id.
            top100IdMutex.withLock {
                // Only the first value of the storage flow is taken; if the flow emits nothing,
                // the candidate is returned without being saved.
                storageInteractor
                    .getStorageEntryValueByKey(KEY_TOP100_ID)
                    .map { loadedTop100Id ->
                        when {
                            loadedTop100Id.isBlank() -> {
                                Logger.log("IdRepository.getTop100Id(): top100Id = $top100Id")
                                storageInteractor.addStorageEntry(
                                    key = KEY_TOP100_ID,
                                    value = top100Id
                                )

                                top100Id
                            }
                            else -> {
                                // Overwriting the local var is what makes the stored id the return
                                // value, since the result of the map chain itself is discarded.
                                top100Id = loadedTop100Id
                                top100Id
                            }
                        }
                    }
                    .firstOrNull()
            }
        } catch (exception: Exception) {
            Logger.log("IdRepository.getTop100Id(): exception = $exception")
            exception.printStackTrace()
        }

        return top100Id
    }

    /**
     * Получить eventId
     */
    override fun getEventId(): String {
        // Остаток от деления текущего времени в миллисекундах на 100000000
        val currentMillis = (Date().time % 100000000)

        // Генерируем случайные числа в диапазоне 1000..9999,
        // итоговый eventId дополняется нулями до 16 символов
        var eventId =
            (getRandomFromIntervalInclusive(1000, 9999)).toString() +
                currentMillis +
                (getRandomFromIntervalInclusive(1000, 9999)).toString()

        // Example: randoms 1234 and 5678 with currentMillis 42 give "1234425678", ten characters,
        // so six zeros are appended. When currentMillis has eight digits the id is already 16 long
        // and nothing is added.
        while (eventId.length < 16) {
            eventId += "0"
        }

        return eventId
    }

    /**
     * Math.random() is in [0,1), so for 1000..9999 the product lies in [0,9000), and truncation
     * after adding 1000 yields 1000 to 9999 inclusive.
     */
    private fun getRandomFromIntervalInclusive(from: Int, end: Int): Int =
        ((Math.random() * (1 + end - from)) + from).toInt()

    /**
     * Получить requestId для типа события
     */
    override suspend fun getRequestId(eventType: Event.Type): String = when (eventType) {
        // Each page view gets a new id and stores it, so the custom-vars events that follow reuse
        // it.
        Event.Type.EVENT_PAGE_VIEW -> generateRequestId().also {
            cachedRequestId.set(it)
        }
        Event.Type.EVENT_CUSTOM_VARS -> {
            // Before any page view the reference holds null, so a fresh id is generated but not
            // cached, and each such call gets a different id.
            if (cachedRequestId.get().isNullOrBlank()) {
                generateRequestId()
            } else {
                cachedRequestId.get()
            }
        }
        else -> throw NotImplementedError("getRequestId() for this event not yet implemented")
    }

    /**
     * Сгенерировать requestId
     */
    private fun generateRequestId(): String {
        // Format is whole seconds since the epoch, a dash, then a random number from 0 to
        // Int.MAX_VALUE; e.g. 1000 seconds and random 42 give "1000-42".
        return ((Date().time / 1000).toString() +
            '-' +
            (Math.random() * Int.MAX_VALUE).roundToLong())
    }

    /**
     * Получить AndroidId
     */
    @SuppressLint("HardwareIds")
    override fun getAndroidId(): String {
        // Reads the ANDROID_ID value from secure settings through the application's content
        // resolver.
        return Settings.Secure.getString(
            applicationContext.contentResolver, Settings.Secure.ANDROID_ID
        )
    }

    /**
     * Получить рекламный идентификатор Google
     */
    override suspend fun getGaid(): String? = withContext(Dispatchers.IO) {
        // Only GooglePlayServicesNotAvailableException becomes null; other exceptions from the
        // client propagate to the caller. The call blocks, which is why it runs on the IO
        // dispatcher.
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id
        } catch (error: GooglePlayServicesNotAvailableException) {
            Logger.log("IdRepository.getGaid(): error = $error")
            error.printStackTrace()
            null
        }
    }

    /**
     * Получить AppSetId
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun getAppSetId(): String = withContext(Dispatchers.IO) {
        // Tasks.await blocks the IO thread until the app-set task completes; a failed task makes
        // this method throw.
        Tasks.await(
            AppSet.getClient(applicationContext).appSetIdInfo
        ).id
    }

    override suspend fun getProjectId(): String {
        // Both missing settings and a null projectId throw, so settings must be loaded before this
        // is called.
        return settingsInteractor.loadSettings()?.projectId
            ?: throw IllegalStateException("projectId should not be null")
    }

    /**
     * User and publisher ids are optional and come back null when settings or the field are
     * absent.
     */
    override suspend fun getUserId(): String? = settingsInteractor.loadSettings()?.userId

    override suspend fun getPublisherId(): String? = settingsInteractor.loadSettings()?.publisherId

    /**
     * A new UuidGenerator with fresh build, camera and device providers is created on each call;
     * nothing is cached here.
     */
    override fun getDeviceUuid(): String {
        return UuidGenerator(
            applicationContext,
            BuildProviderImpl(),
            CameraProviderImpl(applicationContext),
            DeviceProviderImpl()
        ).getDeviceUuid().toString()
    }
}

package ru.talnozo.tracker.kraken.repository

import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.talnozo.tracker.kraken.api.usecase.session.ICanCheckIfIsFirstPV
import ru.talnozo.tracker.kraken.api.usecase.session.ICanGenerateNewSessionAfterTimeout
import ru.talnozo.tracker.kraken.api.usecase.session.ICanGenerateNextSession
import ru.talnozo.tracker.kraken.api.usecase.session.ICanGetData
import ru.talnozo.tracker.kraken.api.usecase.session.ICanIncreaseEventCounter
import ru.talnozo.tracker.kraken.api.usecase.session.ICanLoadSession
import ru.talnozo.tracker.kraken.api.usecase.session.ICanSaveSession
import ru.talnozo.tracker.kraken.api.usecase.session.ICanStartNewSession
import ru.talnozo.tracker.kraken.api.usecase.session.ICanUpdateIsFirstPV
import ru.talnozo.tracker.kraken.api.usecase.session.ICanUpdateSessionParams
import ru.talnozo.tracker.kraken.constants.Constants
import ru.talnozo.tracker.kraken.data.model.Session
import ru.talnozo.tracker.kraken.di.LibraryModule
import ru.talnozo.tracker.kraken.interactor.IdInteractor
import ru.talnozo.tracker.kraken.interactor.StorageInteractor
import ru.talnozo.tracker.kraken.log.Logger

/**
 * Класс-репозиторий для работы с сессией.
 *
 * @property storageInteractor хранилище, в котором сессия хранится строкой по ключу "session".
 * @property idInteractor нужен для генерации идентификатора новой сессии.
 */
class SessionRepository internal constructor(
  private val storageInteractor: StorageInteractor,
  private val idInteractor: IdInteractor
) : ICanSaveSession, ICanLoadSession, ICanCheckIfIsFirstPV, ICanStartNewSession, ICanGenerateNextSession,
  ICanUpdateSessionParams, ICanGenerateNewSessionAfterTimeout, ICanUpdateIsFirstPV,
  ICanIncreaseEventCounter, ICanGetData {

  /**
   * @property sessionMutex мьютекс, под которым выполняется загрузка сессии в loadSession.
   */
  private val sessionMutex = Mutex()

  /**
   * Старт новой сессии: в фоне генерирует и сохраняет новую сессию, ошибки логируются.
   */
  override fun startNewSession() {
    val exceptionHandler = CoroutineExceptionHandler { _, ex ->
      Logger.log("SessionRepository.startNewSession(): throwable = $ex")
      ex.printStackTrace()
    }
    LibraryModule.sdkCoroutineScope.launch(exceptionHandler) {
      // Runs in the background, so the caller returns before the session is stored.
      launch { saveSession(generateNewSession()) }
    }
  }

  /**
   * Сохранение сессии в хранилище в виде строки с разделителями-точками.
   */
  override suspend fun saveSession(session: Session) {
    storageInteractor.addStorageEntry(Constants.SESSION_STORAGE_KEY, session.toDotSeparatedString())
  }

  /**
   * Загрузка сессии из хранилища.
   * Если строка сессии в хранилище пустая, используется новая сгенерированная сессия, которая сразу же записывается в хранилище.
   * При любом исключении оно логируется и возвращается текущая сессия.
   */
  override suspend fun loadSession(): Session {
    // A fresh id is created on every call, even when a stored session is found. This session is
    // returned if storage is blank, empty or throws.
    var session = generateNewSession()
    try {
      sessionMutex.withLock {
        // Only the first emitted value is used. If the flow emits nothing, the fresh session is
        // returned without being stored.
        storageInteractor.getStorageEntryValueByKey(Constants.SESSION_STORAGE_KEY).map { value ->
          if (value.isBlank()) {
            Logger.log("SessionRepository.loadSession(): session = $session")
            storageInteractor.addStorageEntry(Constants.SESSION_STORAGE_KEY, session.toDotSeparatedString())
          } else {
            // парсим только непустые данные
            session = parseSession(value)
          }
          session
        }.firstOrNull()
      }
    } catch (ex: Exception) {
      Logger.log("SessionRepository.loadSession() exception = $ex")
      ex.printStackTrace()
    }
    return session
  }

  /**
   * Генерация новой сессии с новым идентификатором, текущим временем, нулевыми счетчиками и isFirstPV = false.
   */
  fun generateNewSession(): Session {
    val sessionId = idInteractor.createId()
    val lastTime = Date().time
    val sessionCounter = 0L
    val eventCounter = 0L
    val isFirstPV = false
    return Session(sessionId, lastTime,  sessionCounter, eventCounter, isFirstPV)
  }

  /**
   * Разбор числового значения параметра сессии; при ошибке возвращает 0.
   */
  private fun checkValue(value: String): Long = try {
    value.toLong(Constants.RADIX)
  } catch (ex: NumberFormatException) {
    Logger.log("SessionRepository.checkValue(): exception = $ex")
    ex.printStackTrace()
    0L
  }

  /**
   * Разбор строки сессии из пяти частей, разделенных точками; иначе генерируется новая сессия.
   */
  private fun parseSession(string: String): Session {
    // A session id containing dots yields more than five parts, and the stored value is then
    // replaced by a new session.
    val components = string.split(".")
    return if (components.size == Constants.SESSION_PROPERTIES_COUNT) {
      val sessionId = components[0]
      // Unlike the counters, this throws on a non-numeric time. loadSession then catches it and
      // returns its unsaved fresh session.
      val lastTime = components[1].toLong(Constants.RADIX)
      val sessionCounter = checkValue(components[2])
      val eventCounter = checkValue(components[3])
      // приведение из числового представления к логическому
      val isFirstPV = checkValue(components[4]) != 0L
      Session(sessionId,  lastTime,  sessionCounter, eventCounter, isFirstPV)
    } else {
      generateNewSession()
    }
  }

  /**
   * Пришло событие - увеличили счетчик.
   */
  override suspend fun increaseEventCounter() {
    val oldSession = loadSession()
    // lastTime is refreshed so the timeout counts from the latest event, not from session start.
    val newSession = oldSession.copy(lastTime = Date().time, eventCounter = oldSession.eventCounter + 1L)
    saveSession(newSession)
  }

  /**
   * Проверка, является ли событие первым просмотром; сейчас всегда возвращает false.
   */
  override suspend fun checkIfIsFirstPV(): Boolean {
    return false
  }

  /**
   * Создание следующей сессии на основе текущей: новый идентификатор и увеличенный счетчик сессий.
   */
  override suspend fun generateNextSession() {
    val oldSession = loadSession()
    val newSession =
      oldSession.copy(
        sessionId = idInteractor.createId(),
        lastTime = Date().time,
        sessionCounter = oldSession.sessionCounter + 1L,
        eventCounter = 0L,
        isFirstPV = false
      )
    saveSession(newSession)
  }

  /**
   * Обновление параметров сессии: смена сессии по таймауту, счетчик событий и isFirstPV.
   */
  override suspend fun updateSessionParams() {
    val oldSession = loadSession()
    // 600000 ms is 10 minutes. The returned session is ignored because increaseEventCounter
    // reloads from storage and sees what was saved.
    generateNewSessionAfterTimeout(oldSession, Constants.SESSION_TIMEOUT_MILLISECONDS)
    // Runs after the timeout check so a replaced session starts at eventCounter 1. Example:
    // lastTime 0 and now 600001 give a new session with counter 0, which is then raised to 1.
    increaseEventCounter()
    updateIsFirstPV(checkIfIsFirstPV())
  }

  /**
   * Обновление параметра isFirstPV
   */
  override suspend fun updateIsFirstPV(isFirstPV: Boolean) {
    val newSession = loadSession().copy(isFirstPV = isFirstPV)
    saveSession(newSession)
  }

  /**
   * Если с момента последнего действия прошло больше timeoutMilliseconds, создает и сохраняет новую сессию,
   * иначе возвращает старую.
   */
  override suspend fun generateNewSessionAfterTimeout(oldSession: Session, timeoutMilliseconds: Long): Session {
    val currentTime = Date().time
    val elapsedTime = currentTime - oldSession.lastTime
    // Strictly greater, so an elapsed time of exactly 600000 keeps the old session.
    val isExpired = elapsedTime > timeoutMilliseconds
    // сессия истекла - создаём новую
    return if (isExpired) {
      val newSession = oldSession.copy(
        sessionId = idInteractor.createId(),
        lastTime = Date().time,
        sessionCounter = oldSession.sessionCounter + 1L,
        eventCounter = 0L,
        isFirstPV = checkIfIsFirstPV()
      )
      // Saved before returning so that later loadSession calls in the same update read the new
      // session.
      saveSession(newSession)
      Logger.log("SessionRepository.generateNewSessionAfterTimeout(): $newSession")
      newSession
    } else {
      oldSession
    }
  }

  /**
   * Blocks the calling thread until the stored session has been read.
   */
  override fun getData(): String = runBlocking {
    val exceptionHandler = CoroutineExceptionHandler { _, ex ->
      Logger.log("SessionRepository.getData(): throwable = $ex")
      ex.printStackTrace()
    }
    val context: CoroutineContext = LibraryModule.sdkCoroutineScope.coroutineContext + exceptionHandler
    withContext(context) { StringBuilder().append("session_id=").append(loadSession().sessionId).toString() }
  }

}

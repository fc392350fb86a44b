package ru.talnozo.tracker.kraken.api.usecase.id

/**
 * Suspending and nullable, so callers must cope with no AppSet ID.
 */
internal fun interface ICanGetAppSetId {

    /**
     * Получает AppSet ID
     *
     * @return AppSetId
     */
    suspend fun getAppSetId(): String?

}

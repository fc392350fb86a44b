package ru.talnozo.tracker.kraken.api.usecase.activity

/**
 * Suspends, so call it from a coroutine. The result is a Set, which cannot hold duplicate names.
 */
internal fun interface ICanLoadActivityNames {

    /**
     * Загружает сохранённые имена активити
     */
    suspend fun loadActivityNames(): Set<String>

}

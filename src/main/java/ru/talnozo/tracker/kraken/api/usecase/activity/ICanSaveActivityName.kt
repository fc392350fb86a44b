/*
 * Suspending contract that stores one activity name for later loading.
 */
package ru.talnozo.tracker.kraken.api.usecase.activity

internal fun interface ICanSaveActivityName {

    /**
     * Сохраняет имя активити
     */
    suspend fun saveActivityName(activityName: String)

}

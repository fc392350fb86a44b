package ru.talnozo.tracker.kraken.api.usecase.session

/**
 * Interface representing an update to the IsFirstPV property.
 */
internal interface ICanUpdateIsFirstPV {

    /**
     * Updates the IsFirstPV property.
     *
     * @param isFirstPV The new value of the IsFirstPV property.
     */
    suspend fun updateIsFirstPV(isFirstPV: Boolean)
}

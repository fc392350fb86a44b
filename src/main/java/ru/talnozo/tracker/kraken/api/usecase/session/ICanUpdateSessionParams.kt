package ru.talnozo.tracker.kraken.api.usecase.session

/**
 * ICanUpdateSessionParams is an interface that allows to update the session parameters.
 */
internal interface ICanUpdateSessionParams {

    /**
     * Updates the session parameters.
     */
    suspend fun updateSessionParams()
}

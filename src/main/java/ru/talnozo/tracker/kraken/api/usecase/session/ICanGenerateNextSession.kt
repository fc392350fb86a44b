package ru.talnozo.tracker.kraken.api.usecase.session

/**
 * Interface for generating the next session of a user.
 */
internal interface ICanGenerateNextSession {

    /**
     * Generates the next session of a user.
     */
    suspend fun generateNextSession()
}

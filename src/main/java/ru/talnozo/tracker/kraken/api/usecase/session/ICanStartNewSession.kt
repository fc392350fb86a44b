package ru.talnozo.tracker.kraken.api.usecase.session

/**
 * Interface for starting a new session.
 */
interface ICanStartNewSession {

    /**
     * Starts a new session.
     */
    fun startNewSession()
}

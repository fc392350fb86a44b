package ru.talnozo.tracker.kraken.api.usecase.session

import ru.talnozo.tracker.kraken.data.model.Session

/**
 * This is an interface for classes that can load a session.
 */
internal interface ICanLoadSession {

    /**
     * Loads a session and returns it.
     *
     * @return The loaded session.
     */
    suspend fun loadSession(): Session
}

package ru.talnozo.tracker.kraken.api.usecase.session

import ru.talnozo.tracker.kraken.data.model.Session

/**
 * This interface defines the behavior of a class that can save a session.
 */
internal interface ICanSaveSession {

    /**
     * Saves the given session.
     *
     * @param session The session to be saved.
     */
    suspend fun saveSession(session: Session)
}

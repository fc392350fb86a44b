package ru.talnozo.tracker.kraken.api.usecase.session

import ru.talnozo.tracker.kraken.data.model.Session

/**
 * Interface representing a use case for generating a new session after a timeout.
 */
internal interface ICanGenerateNewSessionAfterTimeout {

    /**
     * Generates a new session based on the given old session and timeout milliseconds.
     *
     * @param oldSession the old session to base the new session on
     * @param timeoutMilliseconds the timeout in milliseconds before generating the new session
     * @return the newly generated session
     */
    suspend fun generateNewSessionAfterTimeout(
        oldSession: Session,
        timeoutMilliseconds: Long,
    ): Session
}

package ru.talnozo.tracker.kraken.api.usecase.session

/**
 * Interface for increasing the event counter.
 */
internal interface ICanIncreaseEventCounter {

    /**
     * Increases the event counter.
     */
    suspend fun increaseEventCounter()
}

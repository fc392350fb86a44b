package ru.talnozo.tracker.kraken.api.usecase.session

/**
 * This interface represents the ability to get data.
 */
interface ICanGetData {

    /**
     * Retrieves the data.
     */
    fun getData(): String
}

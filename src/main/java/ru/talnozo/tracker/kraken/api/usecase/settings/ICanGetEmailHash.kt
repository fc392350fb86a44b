package ru.talnozo.tracker.kraken.api.usecase.settings

/**
 * Represents the ability to retrieve the email hash.
 */
internal interface ICanGetEmailHash {

    /**
     * Retrieves the email hash asynchronously.
     */
    suspend fun getEmailHash(): String?
}

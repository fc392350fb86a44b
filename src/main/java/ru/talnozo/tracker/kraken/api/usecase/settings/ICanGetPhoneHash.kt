package ru.talnozo.tracker.kraken.api.usecase.settings

/**
 * The ICanGetPhoneHash interface provides the ability to get the hash of a phone number asynchronously.
 */
internal interface ICanGetPhoneHash {

    /**
     * Retrieves the hash value of a phone number.
     *
     * This method asynchronously retrieves the hash value of a phone number.
     *
     * @return The hash value of a phone number as a string, or null when it is not set.
     */
    suspend fun getPhoneHash(): String?
}

package ru.talnozo.tracker.kraken.api.usecase.event

/**
 * A single string carries both the platform and its version together.
 */
internal fun interface ICanGetProductPlatform {

    /**
     * Возвращает платформу и её версию
     */
    fun getProductPlatform(): String

}

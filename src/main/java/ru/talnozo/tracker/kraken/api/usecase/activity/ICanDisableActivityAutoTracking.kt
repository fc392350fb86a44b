package ru.talnozo.tracker.kraken.api.usecase.activity

/**
 * A single-method fun interface, so a lambda can serve as its implementation.
 */
internal fun interface ICanDisableActivityAutoTracking {

    /**
     * Отключает автоматический трекинг активити
     */
    fun disableActivityAutoTracking()

}

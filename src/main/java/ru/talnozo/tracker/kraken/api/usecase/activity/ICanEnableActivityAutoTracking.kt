package ru.talnozo.tracker.kraken.api.usecase.activity

/**
 * The counterpart of disableActivityAutoTracking. It is a fun interface, so a lambda can implement
 * it.
 */
internal fun interface ICanEnableActivityAutoTracking {

    /**
     * Включает автоматический трекинг активити
     */
    fun enableActivityAutoTracking()

}

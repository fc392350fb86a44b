package ru.talnozo.tracker.kraken.api.usecase.activity

/**
 * It takes no Application argument, so the implementation must already hold one.
 */
internal fun interface ICanRegisterActivityLifecycleCallbacks {

    /**
     * Регистрирует [Application.ActivityLifecycleCallbacks] для отслеживания экранов
     */
    fun registerActivityLifecycleCallbacks()

}

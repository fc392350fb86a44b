package ru.talnozo.tracker.kraken.api.usecase.activity

/**
 * Pairs with registerActivityLifecycleCallbacks and, like it, takes no Application argument.
 */
internal fun interface ICanUnregisterActivityLifecycleCallbacks {

    /**
     * Отменяет регистрацию [Application.ActivityLifecycleCallbacks]
     * для отслеживания экранов
     */
    fun unregisterActivityLifecycleCallbacks()

}

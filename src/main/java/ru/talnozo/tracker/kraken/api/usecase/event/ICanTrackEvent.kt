package ru.talnozo.tracker.kraken.api.usecase.event

/**
 * The counterpart of ICanTrackPageView for custom events; params may be null.
 */
internal fun interface ICanTrackEvent {

    /**
     * Трекает пользовательское событие.
     *
     * @param eventName название события
     * @param params параметры события ключ-значение
     */
    fun trackEvent(eventName: String, params: Map<String, String>?)
}

package ru.talnozo.tracker.kraken.api.usecase.event

/**
 * Public, unlike the other interfaces here. url and title may be omitted, defaulting to null.
 */
interface ICanTrackPageView {

    /**
     * Трекает пользовательский просмотр страниц.
     *
     * @param activityName имя активити
     * @param url ссылка на страницу
     * @param title заголовок страницы
     */
    fun trackPageView(
        activityName: String,
        url: String? = null,
        title: String? = null
    )

}

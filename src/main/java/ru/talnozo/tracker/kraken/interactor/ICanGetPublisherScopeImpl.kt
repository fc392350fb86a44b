/*
 * Suspends while SettingsRepository provides the publisher scope and returns that nullable string
 * unchanged, leaving null handling entirely to callers.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.settings.ICanGetPublisherScope
import ru.talnozo.tracker.kraken.repository.SettingsRepository

class ICanGetPublisherScopeImpl(private val settingsRepository: SettingsRepository) :
    ICanGetPublisherScope {

    override suspend fun getPublisherScope(): String? {
        return settingsRepository.getPublisherScope()
    }
}

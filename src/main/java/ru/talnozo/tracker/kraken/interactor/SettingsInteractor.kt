/*
 * Joins the settings use cases into one object. Each of the five interfaces is served by Kotlin
 * delegation to its own Impl, and all of them are created from the same SettingsRepository.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.settings.ICanGetEmailHash
import ru.talnozo.tracker.kraken.api.usecase.settings.ICanGetPhoneHash
import ru.talnozo.tracker.kraken.api.usecase.settings.ICanGetPublisherScope
import ru.talnozo.tracker.kraken.api.usecase.settings.ICanLoadSettings
import ru.talnozo.tracker.kraken.api.usecase.settings.ICanSaveSettings
import ru.talnozo.tracker.kraken.repository.SettingsRepository

/**
 * The repository is kept as a private property as well as being handed to the delegates, which
 * stay fixed once built.
 */
internal class SettingsInteractor(
    private val settingsRepository: SettingsRepository
) : ICanSaveSettings by ICanSaveSettingsImpl(settingsRepository),
    ICanLoadSettings by ICanLoadSettingsImpl(settingsRepository),
    ICanGetPublisherScope by ICanGetPublisherScopeImpl(settingsRepository),
    ICanGetPhoneHash by ICanGetPhoneHashImpl(settingsRepository),
    ICanGetEmailHash by ICanGetEmailHashImpl(settingsRepository)

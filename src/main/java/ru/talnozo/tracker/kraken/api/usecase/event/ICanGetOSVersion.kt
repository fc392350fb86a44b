package ru.talnozo.tracker.kraken.api.usecase.event

/**
 * Nullable like getOS, so callers must allow for a missing version.
 */
internal fun interface ICanGetOSVersion {

    /**
     * получает версию операционной системы
     */
    fun getOSVersion(): String?

}

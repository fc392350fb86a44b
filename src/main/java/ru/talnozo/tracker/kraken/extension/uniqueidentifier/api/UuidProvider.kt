package ru.talnozo.tracker.kraken.extension.uniqueidentifier.api

import java.util.UUID

/**
 * The id is derived from getParams, so equal params give equal ids.
 */
interface UuidProvider : ParamsProvider {
    /**
     * Собирает строку из уникальных id клиента
     */
    fun getDeviceUuid(): UUID
}

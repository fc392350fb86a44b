/*
 * Contract for any source of named device properties.
 */
package ru.talnozo.tracker.kraken.extension.uniqueidentifier.api

interface ParamsProvider {
    /**
     * Уникальные параметры
     */
    fun getParams(): Map<String, String>
}

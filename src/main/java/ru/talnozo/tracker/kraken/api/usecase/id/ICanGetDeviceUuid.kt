package ru.talnozo.tracker.kraken.api.usecase.id

/**
 * Интерфейс для получения аппаратно-зависимого уникального id.
 */
internal fun interface ICanGetDeviceUuid {

    /**
     * Возвращает аппаратно-зависимый уникальный id устройства
     *
     * @return аппаратно-зависимый уникальный id устройства
     */
    fun getDeviceUuid(): String

}

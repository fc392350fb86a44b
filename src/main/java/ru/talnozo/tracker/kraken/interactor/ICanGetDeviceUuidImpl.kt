/*
 * Exposes the device UUID through ICanGetDeviceUuid, delegating every call to IdRepository without
 * caching, so results follow the repository.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetDeviceUuid
import ru.talnozo.tracker.kraken.repository.IdRepository

class ICanGetDeviceUuidImpl(private val idRepository: IdRepository): ICanGetDeviceUuid {

        override fun getDeviceUuid(): String {
            return idRepository.getDeviceUuid()
        }
    }

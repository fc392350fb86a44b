/*
 * Suspends until IdRepository yields the GAID and passes through its nullable result, leaving null
 * handling to callers.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetGaid
import ru.talnozo.tracker.kraken.repository.IdRepository

class ICanGetGaidImpl(private val idRepository: IdRepository) : ICanGetGaid {

    override suspend fun getGaid(): String? {
        return idRepository.getGaid()
    }
}

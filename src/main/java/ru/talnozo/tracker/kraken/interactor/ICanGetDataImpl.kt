/*
 * Satisfies ICanGetData by passing every getData request through to SessionRepository and
 * returning its string result unchanged.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanGetData
import ru.talnozo.tracker.kraken.repository.SessionRepository

class ICanGetDataImpl(private val sessionRepository: SessionRepository) : ICanGetData {

    override fun getData(): String {
        return sessionRepository.getData()
    }
}

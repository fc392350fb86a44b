/*
 * Implements ICanCheckIfIsFirstPV by suspending on the session repository's check and returning
 * its result, with the type inferred from the repository.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.session.ICanCheckIfIsFirstPV
import ru.talnozo.tracker.kraken.repository.SessionRepository

internal class ICanCheckIfIsFirstPVImpl(
    private val sessionRepository: SessionRepository
) : ICanCheckIfIsFirstPV {

    override suspend fun checkIfIsFirstPV() = sessionRepository.checkIfIsFirstPV()

}

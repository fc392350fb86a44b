/*
 * Declares one suspending query that returns whether IsFirstPV holds.
 */
package ru.talnozo.tracker.kraken.api.usecase.session

internal interface ICanCheckIfIsFirstPV {

    suspend fun checkIfIsFirstPV(): Boolean
}

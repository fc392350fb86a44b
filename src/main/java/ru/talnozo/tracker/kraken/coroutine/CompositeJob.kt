/*
 * Holds coroutine jobs by string key so they can be cancelled singly or all together.
 */
package ru.talnozo.tracker.kraken.coroutine

import kotlinx.coroutines.Job

class CompositeJob {
    private val jobMap = HashMap<String, Job>()

    /**
     * Putting a job under a used key cancels the job it replaces.
     */
    fun add(job: Job, hash: String = job.hashCode().toString()) =
        jobMap.put(hash, job)?.cancel()

    fun cancel(hash: String) = jobMap[hash]?.cancel()

    fun cancel() {
        jobMap.forEach {
            it.value.cancel()
        }
    }
}

// Stand-in for Google Play services' tasks, a part of the device's Play services that is not
// rebuilt here: a task that holds its result from the start.
package com.google.android.gms.tasks

class Task<T>(internal val result: T)

object Tasks {

    fun <T> await(task: Task<T>): T = task.result
}

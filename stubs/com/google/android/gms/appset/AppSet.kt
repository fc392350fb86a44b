// Stand-in for Google Play services' app set id, a service of the device that is not rebuilt
// here. It answers as a device with Play services does: one id, made at random once per process.
package com.google.android.gms.appset

import android.content.Context
import com.google.android.gms.tasks.Task
import java.util.UUID

object AppSet {

    private val client = AppSetIdClient(AppSetIdInfo(UUID.randomUUID().toString()))

    fun getClient(context: Context): AppSetIdClient = client
}

class AppSetIdClient(info: AppSetIdInfo) {

    val appSetIdInfo: Task<AppSetIdInfo> = Task(info)
}

class AppSetIdInfo(val id: String)

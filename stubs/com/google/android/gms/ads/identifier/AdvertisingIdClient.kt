// Stand-in for Google Play services' advertising id, a service of the device that is not rebuilt
// here. It answers as a device with Play services does: one id, made at random once per process.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

object AdvertisingIdClient {

    private val info = Info(UUID.randomUUID().toString())

    class Info(val id: String?)

    fun getAdvertisingIdInfo(context: Context): Info = info
}

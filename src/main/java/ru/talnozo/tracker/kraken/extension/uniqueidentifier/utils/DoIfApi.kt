package ru.talnozo.tracker.kraken.extension.uniqueidentifier.utils

import android.os.Build

/**
 * Runs ifBlock on API level [api] and above, elseBlock below it.
 */
fun doIfApi(api: Int, ifBlock: () -> Unit, elseBlock: () -> Unit) {
    if (Build.VERSION.SDK_INT >= api) ifBlock() else elseBlock()
}

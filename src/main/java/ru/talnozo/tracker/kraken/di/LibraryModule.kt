/*
 * Holds the library's process-wide singletons: the Application passed to activate, a shared Gson
 * and a coroutine scope, each built lazily on first access.
 */
package ru.talnozo.tracker.kraken.di

import android.app.Application
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object LibraryModule {

    @Volatile
    lateinit var application: Application
        private set

    @Volatile
    internal var libraryIsActivated = false
        private set

    /**
     * Only the first call stores its Application; later calls keep the stored one and just set the
     * flag again. Returns true in every case.
     */
    internal fun activate(application: Application): Boolean {
        if (!this::application.isInitialized) {
            synchronized(this) {
                this.application = application
                libraryIsActivated = true
            }
        } else {
            libraryIsActivated = true
        }
        return true
    }

    /**
     * Lenient, pretty-printed, and maps camelCase field names to snake_case, e.g. sessionId
     * becomes session_id.
     */
    internal val gson: Gson by lazy { provideGson() }

    private val sdkCoroutineContext: CoroutineContext by lazy { provideSdkCoroutineContext() }

    internal val sdkCoroutineScope: CoroutineScope by lazy { provideSdkCoroutineScope() }


    private fun provideGson(): Gson {
        return GsonBuilder().setLenient().setPrettyPrinting()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    }

    private fun provideSdkCoroutineContext(): CoroutineContext {
        // Work runs on the IO dispatcher, and SupervisorJob keeps one failed child coroutine from
        // cancelling its siblings or the scope.
        return Dispatchers.IO + SupervisorJob()
    }

    private fun provideSdkCoroutineScope(): CoroutineScope {
        return CoroutineScope(sdkCoroutineContext)
    }
}

/*
 * Builds the network stack as a chain of lazy singletons: logging interceptor, OkHttp client,
 * Retrofit, NetworkApi, NetworkRepository and NetworkInteractor. Only NetworkInteractor is
 * exposed. Reading networkInteractor creates each earlier link in order. Retrofit reuses
 * LibraryModule's Gson, so request and response JSON follow its snake_case naming.
 */
package ru.talnozo.tracker.kraken.di

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.talnozo.tracker.kraken.api.network.NetworkApi
import ru.talnozo.tracker.kraken.constants.Constants
import ru.talnozo.tracker.kraken.interactor.NetworkInteractor
import ru.talnozo.tracker.kraken.repository.NetworkRepository

internal object NetworkModule {

    private val httpLoggingInterceptor: HttpLoggingInterceptor by lazy { provideHttpLoggingInterceptor() }
    private val okHttpClient: OkHttpClient by lazy { provideOkHttpClient(httpLoggingInterceptor) }
    /**
     * Retrofit takes its base URL when it is built, so the system property is read only once, on
     * first use. Setting it afterwards has no effect.
     */
    private val retrofit: Retrofit by lazy { provideRetrofit(okHttpClient, LibraryModule.gson) }
    private val networkApi: NetworkApi by lazy { provideNetworkApi(retrofit) }
    private val networkRepository: NetworkRepository by lazy { provideNetworkRepository(networkApi) }

    internal val networkInteractor: NetworkInteractor by lazy { provideNetworkInteractor(networkRepository) }

    private fun provideNetworkInteractor(networkRepository: NetworkRepository): NetworkInteractor {
        return NetworkInteractor(networkRepository)
    }

    private fun provideNetworkRepository(networkApi: NetworkApi): NetworkRepository {
        return NetworkRepository(networkApi)
    }

    private fun provideNetworkApi(retrofit: Retrofit): NetworkApi {
        // Retrofit generates the NetworkApi implementation at runtime from the interface's
        // annotations.
        return retrofit.create(NetworkApi::class.java)
    }

    private fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // The system property kraken.collector.url points the library at another collector.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("kraken.collector.url", "https://kraken.example/")).client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
    }

    private fun provideOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).also {
            // Connect, read and write each get the same limit from Constants, measured in seconds.
            it.connectTimeout(Constants.REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            it.readTimeout(Constants.REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            it.writeTimeout(Constants.REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }.build()
    }

    private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().also {
            // BASIC logs the request line and the response status, size and timing, but no headers
            // or bodies.
            it.level = HttpLoggingInterceptor.Level.BASIC
        }
    }
}

/*
 * Wires the HTTP stack into Koin: the main API uses a cached OkHttp client, while analytics gets a
 * separate plain client. The base Retrofit is a single, so the factory-made builder is built once
 * and its cache and interceptors are fixed at first injection. Requests pass the offline-retry
 * interceptor, then the headers interceptor, then the cache, and the network interceptor rewrites
 * responses before the cache stores them.
 */
package de.garsanix.hopechannel.core.network

import android.content.Context
import api.HeadersInterceptor
import api.JetstreamAnalyticsService
import com.google.gson.GsonBuilder
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import network.NetworkStatusMonitor
import network.WebService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Factory entries give a new object on each injection; only the two named Retrofits are shared,
 * and their qualifiers must match the names the service factories request.
 */
val networkModule = module {
    factory { provideHeadersInterceptor() }
    factory { createOkHttpBuilder(get(), get()) }
    factory { createWebService(get(named("base"))) }
    factory { createAnalyticsService(get(named("jetstream_analytics"))) }
    factory { createNetworkStatusMonitor() }
    single(named("base")) { createApiRetrofit(get()) }
    single(named("jetstream_analytics")) { createAnalyticsRetrofit() }
}

fun createWebService(retrofit: Retrofit): WebService = retrofit.create(WebService::class.java)
fun createApiRetrofit(okHttpClient: OkHttpClient.Builder): Retrofit {
    // The base URL comes from a JVM system property when set; because a default is passed,
    // getProperty does not return null here.
    return Retrofit.Builder()
        .baseUrl(System.getProperty("hopechannel.api.url", "https://frontend-api.content.example/v1/")!!)
        .client(okHttpClient.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

fun createNetworkStatusMonitor(): NetworkStatusMonitor {
    return NetworkStatusMonitor()
}

fun createOkHttpBuilder(headersInterceptor: HeadersInterceptor, context: Context): OkHttpClient.Builder {
    val httpCacheDirectory = File(context.cacheDir, "offlineCache")
    // 10 * 1024 * 1024 = 10,485,760 bytes caps the offlineCache directory under the app cache dir.
    val cache = Cache(httpCacheDirectory, 10 * 1024 * 1024)

    val client = OkHttpClient.Builder()
    client.cache(cache)
    //Responses that forbid caching are stored anyway, for the offline interceptor below
    client.addNetworkInterceptor(cacheControlInterceptor())
    //If Offline use forced cache
    client.addInterceptor(offlineCacheInterceptor())
    // Added after the offline interceptor, so it runs inside it and its headers are applied again
    // on the offline retry.
    client.addInterceptor(headersInterceptor)
    client.connectTimeout(30000, TimeUnit.MILLISECONDS)
    client.readTimeout(30000, TimeUnit.MILLISECONDS)

    return client
}

fun createAnalyticsService(retrofit: Retrofit): JetstreamAnalyticsService {
    return retrofit.create(JetstreamAnalyticsService::class.java)
}

fun createAnalyticsRetrofit(): Retrofit {
    // This client has no cache or interceptors, so the offline fallback and custom headers cover
    // only the base API.
    val theClient = OkHttpClient.Builder()
    theClient.connectTimeout(30000, TimeUnit.MILLISECONDS)
    theClient.readTimeout(30000, TimeUnit.MILLISECONDS)

    val gson = GsonBuilder().setLenient().create()
    return Retrofit
        .Builder()
        .baseUrl(System.getProperty("hopechannel.analytics.url", "https://jstre.am/")!!)
        .client(theClient.build())
        .addConverterFactory(
            GsonConverterFactory.create(gson)
        )
        .build()
}

fun provideHeadersInterceptor() =
    HeadersInterceptor()

private fun cacheControlInterceptor(): Interceptor {
    return Interceptor { chain ->
        val originResponse = chain.proceed(chain.request())
        val cacheControl = originResponse.header("Cache-Control")

        // A missing header counts too, and the checks are substring matches.
        if (cacheControl == null || cacheControl.contains("no-store")
            || cacheControl.contains("no-cache")
            || cacheControl.contains("must-revalidate")
            || cacheControl.contains("max-stale=0")
        ) {
            // A network interceptor may proceed only once, so the response itself is made
            // storable: never fresh online, but the offline retry may use it for up to one day.
            originResponse.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=0")
                .build()
        } else originResponse
    }
}

// When the request fails, it is retried allowing a cached response of up to one day
private fun offlineCacheInterceptor(): Interceptor {
    return Interceptor { chain ->
        var request = chain.request()
        try {
            chain.proceed(request)
        } catch (e: Exception) {
            val cacheControl = CacheControl.Builder()
                .onlyIfCached()
                .maxStale(1, TimeUnit.DAYS)
                .build()

            request = request.newBuilder()
                .cacheControl(cacheControl)
                .removeHeader("Pragma")
                .build()

            // Application interceptors may call proceed more than once, so the retry lives here.
            chain.proceed(request)
        }
    }
}

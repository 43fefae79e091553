package api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the content API for JSON on every request.
 */
class HeadersInterceptor : Interceptor {
    /**
     * header() replaces any Accept value already set on the request.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}

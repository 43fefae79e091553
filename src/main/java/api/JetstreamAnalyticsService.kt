package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The playback analytics service: one event a call.
 */
interface JetstreamAnalyticsService {
    /**
     * Relative path, resolved against the Retrofit base URL; the map is sent as the body.
     */
    @POST("event")
    suspend fun postEvent(@Body event: HashMap<String, String>): Response<Unit>
}

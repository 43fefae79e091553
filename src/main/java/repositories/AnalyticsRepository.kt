package repositories

import analytics.AnalyticsDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Hands the app's analytics events to the sources that take them: "player_timer" goes to
 * Jetstream with the time in seconds and the live stream or video id.
 */
class AnalyticsRepository : KoinComponent {
    private val jetstream: AnalyticsDataSource by inject(named("JETSTREAM_ANALYTICS"))

    suspend fun trackEvent(eventName: String, params: HashMap<String, String>) {
        // Any other event name is dropped; no source takes it.
        if (eventName == "player_timer") {
            // The time is in Unix seconds. The live stream and video ids pass through as given,
            // null when absent.
            jetstream.videoTimerEvent(
                (System.currentTimeMillis() / 1000).toString(),
                params["app_version"] ?: "",
                params["live_stream_id"],
                params["video_id"],
            )
        }
    }
}

package analytics

/**
 * A service that playback analytics are sent to.
 */
interface AnalyticsDataSource {
    /**
     * streamId and videoId may be null; time and version are always required.
     */
    suspend fun videoTimerEvent(time: String, version: String, streamId: String?, videoId: String?)
}

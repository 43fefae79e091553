/*
 * Groups a channel's settings for on-demand video, livestream and schedule, each read from its own
 * JSON key.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class AppSettings(
    @SerializedName("videoOnDemand") val videoOnDemandInfo: VideoOnDemandInfo,
    @SerializedName("livestream") val livestreamInfo: LivestreamInfo,
    @SerializedName("schedule") val scheduleInfo: ScheduleInfo,
)

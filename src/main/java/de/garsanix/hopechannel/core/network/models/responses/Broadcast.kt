/*
 * Keeps the start and end times as raw strings that are not parsed here, while episode and show
 * details are nullable.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class Broadcast(
    @SerializedName("startsAt") val startsAt: String,
    @SerializedName("endsAt") val endsAt: String,
    @SerializedName("episode") val episode: BroadcastEpisode?,
    @SerializedName("show") val show: BroadcastShow?,
)

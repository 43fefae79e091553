package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * Response of the schedule call: the broadcasts inside the requested window.
 */
data class BroadcastData(
    @SerializedName("broadcasts") val broadcasts: List<Broadcast>
)

package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * Show details inside a broadcast; the title may be null.
 */
data class BroadcastShow(
    @SerializedName("title") val title: String?
)

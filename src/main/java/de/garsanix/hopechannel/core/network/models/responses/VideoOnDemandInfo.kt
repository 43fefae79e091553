/*
 * Gson model of video-on-demand settings; JSON key enabled maps to isEnabled, and only url is
 * declared nullable.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class VideoOnDemandInfo(
    @SerializedName("enabled")
    val isEnabled: Boolean,
    @SerializedName("showCount")
    val showCount: Int,
    @SerializedName("collections")
    val collections: Boolean,
    @SerializedName("url")
    val url: String?,
)

/*
 * Gson model saying whether a livestream is enabled, and its URL.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class LivestreamInfo(
    @SerializedName("enabled")
    val isEnabled: Boolean,
    @SerializedName("url")
    val url: String,
)

/*
 * Gson model of an image in up to four sizes, each of them null when absent.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("small")
    val small: Small?,
    @SerializedName("original")
    val original: Original?,
    @SerializedName("large")
    val large: Large?,
    @SerializedName("medium")
    val medium: Medium?,
)

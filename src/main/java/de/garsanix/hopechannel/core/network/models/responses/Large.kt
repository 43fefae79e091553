/*
 * Gson model of the large size of an image: its URL plus pixel dimensions.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class Large(
    @SerializedName("width")
    val width: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("height")
    val height: Int,
)

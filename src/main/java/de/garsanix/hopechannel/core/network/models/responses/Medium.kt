/*
 * Holds one sized image rendition whose width, height and url Gson reads from the matching JSON
 * keys.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class Medium(
    @SerializedName("width")
    val width: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("height")
    val height: Int,
)

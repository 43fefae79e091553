/*
 * Describes a source image with its sha1 value, title, url, width and height, each filled by Gson
 * from the JSON key of the same name.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class Original(
    @SerializedName("sha1")
    val sha1: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("height")
    val height: Int,
)

/*
 * Carries an HD MP4 link's nullable url plus its fileSize, width and height, each read by Gson
 * from the JSON key of the same name; unlike the SD variant, it has no converter into
 * MediaLinksItem.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class MediaLinkMp4Hd(
    @SerializedName("url")
    val url: String?,
    @SerializedName("fileSize")
    val fileSize: Long,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
)

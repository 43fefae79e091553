/*
 * Carries an SD MP4 link's nullable url, fileSize, width and height from matching JSON keys;
 * MediaLinksItem.fromMp4Sd converts it, keeping only url and fileSize.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class MediaLinkMp4Sd(
    @SerializedName("url")
    val url: String?,
    @SerializedName("fileSize")
    val fileSize: Long,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
)

/*
 * Holds an MP3 link's nullable url and its fileSize; MediaLinksItem.fromMp3 turns it into a
 * general media link.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class MediaLinkMp3(
    @SerializedName("url")
    val url: String?,
    @SerializedName("fileSize")
    val fileSize: Long,
)

package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * MP3 link with its file size; only the url may be null.
 */
data class MediaLinkMp3(
    @c_2("url")
    val url: String?,
    @c_2("fileSize")
    val fileSize: Long,
)

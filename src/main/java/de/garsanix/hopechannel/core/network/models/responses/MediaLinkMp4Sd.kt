package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * SD MP4 link; the same shape as the HD one, kept as a separate type.
 */
data class MediaLinkMp4Sd(
    @c_2("url")
    val url: String?,
    @c_2("fileSize")
    val fileSize: Long,
    @c_2("width")
    val width: Int,
    @c_2("height")
    val height: Int,
)

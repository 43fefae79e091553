package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * HD MP4 link with size and pixel dimensions; only url is nullable.
 */
data class MediaLinkMp4Hd(
    @c_2("url")
    val url: String?,
    @c_2("fileSize")
    val fileSize: Long,
    @c_2("width")
    val width: Int,
    @c_2("height")
    val height: Int,
)

package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Source image with its sha1 checksum, title and size.
 */
data class Original(
    @c_2("sha1")
    val sha1: String,
    @c_2("width")
    val width: Int,
    @c_2("title")
    val title: String,
    @c_2("url")
    val url: String,
    @c_2("height")
    val height: Int,
)

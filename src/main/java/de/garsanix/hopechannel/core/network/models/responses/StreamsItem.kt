package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * One playable stream entry; duration and file size arrive as strings, so numeric use needs
 * parsing first.
 */
data class StreamsItem(
    @c_2("duration")
    val duration: String,
    @c_2("aspect_ratio")
    val aspectRatio: String,
    @c_2("media_format")
    val mediaFormat: String,
    @c_2("media_type")
    val mediaType: String,
    @c_2("link")
    val link: String,
    @c_2("id")
    val id: String,
    @c_2("file_size")
    val fileSize: String,
    @c_2("account")
    val account: Account
)

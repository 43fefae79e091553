package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Image variant with its pixel size and address, each read from the JSON key named above it.
 */
data class Small(
    @c_2("width")
    val width: Int,
    @c_2("url")
    val url: String,
    @c_2("height")
    val height: Int
)

package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Image variant with its size; every field is non-nullable.
 */
data class Medium(
    @c_2("width")
    val width: Int,
    @c_2("url")
    val url: String,
    @c_2("height")
    val height: Int,
)

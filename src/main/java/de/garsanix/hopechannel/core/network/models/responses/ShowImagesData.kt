package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Image set for a show; every slot may be missing.
 */
data class ShowImagesData(
    @c_2("default")
    val default: ImageInfo?,
    @c_2("banner")
    val banner: ImageInfo?,
    @c_2("poster")
    val poster: ImageInfo?,
    @c_2("podcast")
    val podcast: ImageInfo?,
)

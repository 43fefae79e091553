package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Response model for an HLS media link; the url may be absent.
 */
data class MediaLinkHls(
    @c_2("url")
    val url: String?,
)

package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Response model for a YouTube link; the url may be absent.
 */
data class MediaLinkYoutube(
    @c_2("url")
    val url: String?,
)

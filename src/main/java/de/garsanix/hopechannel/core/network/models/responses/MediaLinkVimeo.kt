package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Response model for a Vimeo link; the url may be absent.
 */
data class MediaLinkVimeo(
    @c_2("url")
    val url: String?,
)

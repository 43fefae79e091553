package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Response model for a Jetstream media link, carrying only an optional id.
 */
data class MediaLinkJetstream(
    @c_2("id")
    val id: String?,
)

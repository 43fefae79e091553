package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Video-on-demand settings; collections is a flag here, not a list.
 */
data class VideoOnDemandInfo(
    @c_2("enabled")
    val isEnabled: Boolean,
    @c_2("showCount")
    val showCount: Int,
    @c_2("collections")
    val collections: Boolean
)

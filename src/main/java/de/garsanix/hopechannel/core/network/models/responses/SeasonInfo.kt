package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Season metadata; episodes has no serialized name and is mutable, filled in after parsing.
 */
data class SeasonInfo(
    @c_2("id")
    val id: String,
    @c_2("title")
    val title: String,
    @c_2("number")
    val number: Int,
    @c_2("groupName")
    val groupName: String,
    @c_2("episodeCount")
    val episodeCount: Int,
    var episodes: List<EpisodeInfo>,
)

/*
 * Describes a season with its id, title, number, groupName and episodeCount from JSON; episodes
 * has no @SerializedName and is a var, so it can be replaced after parsing.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class SeasonInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("number")
    val number: Int,
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("episodeCount")
    val episodeCount: Int,
    var episodes: List<EpisodeInfo>,
)

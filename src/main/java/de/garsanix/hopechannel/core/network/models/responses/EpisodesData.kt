package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * One page of a show's or a season's episodes.
 */
data class EpisodesData(
    @SerializedName("episodes") val episodes: List<EpisodeInfo>
)

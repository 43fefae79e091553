/*
 * Describes a titled collection with its layout, its lists of shows and episodes, and a flag to
 * hide the title.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * showsCount and episodesCount are read from their own keys and are not computed from the list
 * sizes.
 */
data class CollectionInfo(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("hideTitle") val isHideTitle: Boolean,
    @SerializedName("contentType") val contentType: String,
    @SerializedName("layout") val layout: String,
    @SerializedName("shows") val shows: List<ShowInfo>,
    @SerializedName("showsCount") val showsCount: Int,
    @SerializedName("episodes") val episodes: List<Episode>,
    @SerializedName("episodesCount") val episodesCount: Int
)

/*
 * Gson model of one episode as the API returns it, tying together its image, its list of titled
 * links and its media links per source.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class EpisodeInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("abstract")
    val abstract: String,
    @SerializedName("image")
    val image: EpisodeImage,
    @SerializedName("links")
    val links: List<LinksItem>,
    @SerializedName("mediaLinks")
    val mediaLinks: EpisodeMediaLinks,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("publishedAt")
    val publishedAt: String,
)

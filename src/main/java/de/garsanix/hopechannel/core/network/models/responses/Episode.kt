package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * Because hashCode is identity-based while equals stays field-based, two equal episodes can hash
 * differently in sets and maps.
 */
data class Episode(
    @SerializedName("id") val id: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("publishedAt") val publishedAt: String,
    @SerializedName("title") val title: String,
    @SerializedName("season") val season: SeasonInfo,
    @SerializedName("abstract") val abstract: String,
    @SerializedName("image") val image: ImageInfo,
    @SerializedName("language") val language: String
) {
    // Identity-based hash code instead of the generated field-based one
    override fun hashCode(): Int = super.hashCode()
}

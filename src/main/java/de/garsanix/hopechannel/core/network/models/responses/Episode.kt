package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * hashCode is field-based like equals, so two equal episodes hash alike in sets and maps.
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
    // Field-based hash code, from the same fields as the generated equals
    override fun hashCode(): Int = listOf(id, createdAt, updatedAt, publishedAt, title, season, abstract, image, language).hashCode()
}

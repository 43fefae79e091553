/*
 * Holds a show's metadata as Gson parses it; the created, updated and published times stay raw
 * strings, and images nests a ShowImagesData whose entries may each be null.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class ShowInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("publishedAt")
    val publishedAt: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("abstract")
    val abstract: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("images")
    val images: ShowImagesData,
)

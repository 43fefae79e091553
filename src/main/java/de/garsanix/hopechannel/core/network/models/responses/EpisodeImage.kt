/*
 * Gson model for an episode's image: the file's metadata plus optional small, medium and large
 * renditions.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class EpisodeImage(
    @SerializedName("file")
    val file: ImageInfo,
    @SerializedName("small")
    val small: ImageData?,
    @SerializedName("medium")
    val medium: ImageData?,
    @SerializedName("large")
    val large: ImageData?,
)

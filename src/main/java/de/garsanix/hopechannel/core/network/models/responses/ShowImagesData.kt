/*
 * Groups a show's four optional images, default, banner, poster and podcast, each an ImageInfo
 * that may be null.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class ShowImagesData(
    @SerializedName("default")
    val default: ImageInfo?,
    @SerializedName("banner")
    val banner: ImageInfo?,
    @SerializedName("poster")
    val poster: ImageInfo?,
    @SerializedName("podcast")
    val podcast: ImageInfo?,
)

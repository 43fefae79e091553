/*
 * Gson model of an uploaded image file's metadata, including its blurhash placeholder string, its
 * storage container and optional small, medium and large renditions.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys mime and container map to renamed properties, so Kotlin code reads them as
 * mimeType and containerId.
 */
data class ImageInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("extension")
    val extension: String,
    @SerializedName("originalFilename")
    val originalFilename: String,
    @SerializedName("mime")
    val mimeType: String,
    @SerializedName("size")
    val size: Int,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("blurhash")
    val blurHash: String,
    @SerializedName("container")
    val containerId: String,
    @SerializedName("small")
    val small: ImageData?,
    @SerializedName("medium")
    val medium: ImageData?,
    @SerializedName("large")
    val large: ImageData?,
)

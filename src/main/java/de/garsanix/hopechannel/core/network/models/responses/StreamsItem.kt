/*
 * Gson model of one media stream entry, mapping snake_case JSON keys to camelCase fields; duration
 * and file size stay strings rather than numbers, and each entry nests an Account.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class StreamsItem(
    @SerializedName("duration")
    val duration: String,
    @SerializedName("aspect_ratio")
    val aspectRatio: String,
    @SerializedName("media_format")
    val mediaFormat: String,
    @SerializedName("media_type")
    val mediaType: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("file_size")
    val fileSize: String,
    @SerializedName("account")
    val account: Account
)

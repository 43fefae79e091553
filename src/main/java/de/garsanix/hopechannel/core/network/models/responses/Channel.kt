/*
 * Describes a channel with its HLS address, main language and app settings, plus one mutable
 * selection flag.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * isSelected is a constructor property, so it counts in equals and hashCode; a selected channel
 * never equals an unselected copy.
 */
data class Channel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("mainLanguage") val mainLanguage: String,
    @SerializedName("hls") val hls: String,
    @SerializedName("jetstreamId") val jetStreamId: String,
    @SerializedName("appSettings") val appSettings: AppSettings,
    var isSelected: Boolean = false
)

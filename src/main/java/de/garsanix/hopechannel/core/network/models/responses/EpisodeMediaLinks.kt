/*
 * Gson model listing an episode's playable sources, with one optional entry per streaming or
 * download format.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * A format missing from the JSON deserializes to null, and the hyphenated mp4 keys map to
 * camelCase properties.
 */
data class EpisodeMediaLinks(
    @SerializedName("youtube")
    val youtube: MediaLinkYoutube?,
    @SerializedName("jetstream")
    val jetstream: MediaLinkJetstream?,
    @SerializedName("vimeo")
    val vimeo: MediaLinkVimeo?,
    @SerializedName("hls")
    val hls: MediaLinkHls?,
    @SerializedName("mp4-hd")
    val mp4Hd: MediaLinkMp4Hd?,
    @SerializedName("mp4-sd")
    val mp4Sd: MediaLinkMp4Sd?,
    @SerializedName("mp3")
    val mp3: MediaLinkMp3?,
)

/*
 * Gives every media link one shape, whether Gson parses it from JSON with snake_case keys or the
 * companion converters build it from the MP3 and SD MP4 objects. Every parameter has a default, so
 * Kotlin gives the class a no-arg constructor and absent keys keep those defaults; isLoaded,
 * isLoading and title are mutable and can change after parsing.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class MediaLinksItem(
    @SerializedName("duration")
    val duration: String = "0",
    @SerializedName("media_format")
    val mediaFormat: String = "",
    @SerializedName("media_type")
    val mediaType: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("file_size")
    val fileSize: Long = 0,
    var isLoaded: Boolean = false,
    var isLoading: Boolean = false,
    var title: String? = "",
) {
    companion object {
        /**
         * Returns null for null input; otherwise the url becomes both id and link, with a null url
         * giving empty values, and duration and mediaType keep their defaults.
         */
        fun fromMp4Sd(mp4Sd: MediaLinkMp4Sd?): MediaLinksItem? =
            mp4Sd?.let {
                MediaLinksItem(
                    mediaFormat = "mp4-sd",
                    id = it.url ?: "",
                    link = it.url ?: "",
                    fileSize = it.fileSize,
                )
            }

        /**
         * Same mapping as fromMp4Sd with format "mp3", so a url x yields id x and link x.
         */
        fun fromMp3(mp3: MediaLinkMp3?): MediaLinksItem? =
            mp3?.let {
                MediaLinksItem(
                    mediaFormat = "mp3",
                    id = it.url ?: "",
                    link = it.url ?: "",
                    fileSize = it.fileSize,
                )
            }
    }
}

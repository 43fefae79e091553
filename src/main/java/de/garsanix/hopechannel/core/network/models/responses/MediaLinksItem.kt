package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Unified media entry; isLoaded, isLoading and title carry no serialized name and are mutable
 * state held beside the parsed fields.
 */
data class MediaLinksItem(
    @c_2("duration")
    val duration: String = "0",
    @c_2("media_format")
    val mediaFormat: String = "",
    @c_2("media_type")
    val mediaType: String = "",
    @c_2("link")
    val link: String = "",
    @c_2("id")
    val id: String = "",
    @c_2("file_size")
    val fileSize: Long = 0,
    var isLoaded: Boolean = false,
    var isLoading: Boolean = false,
    var title: String? = "",
) {
    companion object {
        /**
         * Returns null for a null input; a null url becomes an empty id and link, and the url
         * doubles as id.
         */
        fun fromMp4Sd(mp4Sd: MediaLinkMp4Sd?): MediaLinksItem? =
            mp4Sd?.let {
                MediaLinksItem(
                    id = it.url ?: "",
                    link = it.url ?: "",
                    fileSize = it.fileSize,
                )
            }

        /**
         * Same mapping as fromMp4Sd, so an MP3 and an SD video with one url get equal ids.
         */
        fun fromMp3(mp3: MediaLinkMp3?): MediaLinksItem? =
            mp3?.let {
                MediaLinksItem(
                    id = it.url ?: "",
                    link = it.url ?: "",
                    fileSize = it.fileSize,
                )
            }
    }
}

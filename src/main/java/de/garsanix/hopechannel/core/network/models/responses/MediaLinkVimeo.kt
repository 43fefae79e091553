/*
 * Holds a Vimeo link read by Gson from the "url" key; it may be null.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class MediaLinkVimeo(
    @SerializedName("url")
    val url: String?,
)

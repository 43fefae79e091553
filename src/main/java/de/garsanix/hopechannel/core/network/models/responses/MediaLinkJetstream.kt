/*
 * Holds a Jetstream media id read from the JSON key "id"; it may be null.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class MediaLinkJetstream(
    @SerializedName("id")
    val id: String?,
)

/*
 * Carries a broadcast's episode title and abstract, and either may be null.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class BroadcastEpisode(
    @SerializedName("title") val title: String?,
    @SerializedName("abstract") val abstract: String?
)

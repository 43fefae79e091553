/*
 * Gson model for one page of shows: the items plus a count.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class ShowsData(
    @SerializedName("items")
    val items: List<ShowInfo>,
    @SerializedName("count")
    val count: Int
)

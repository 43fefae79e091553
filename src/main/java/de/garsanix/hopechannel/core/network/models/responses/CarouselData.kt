/*
 * Only content_type is renamed; id, title and items take their field names as JSON keys.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class CarouselData(
    @SerializedName("content_type") val contentType: String,
    val id: String,
    val title: String,
    val items: List<CarouselItem>
)

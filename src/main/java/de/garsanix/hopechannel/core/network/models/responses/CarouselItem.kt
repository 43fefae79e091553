/*
 * Each carousel entry has an id and a title, with an optional image.
 */
package de.garsanix.hopechannel.core.network.models.responses

data class CarouselItem(
    val image: Image?,
    val id: String,
    val title: String
)

/*
 * Titled link; Gson maps the JSON keys by the property names here.
 */
package de.garsanix.hopechannel.core.network.models.responses

data class LinksItem(
    val link: String,
    val title: String,
)

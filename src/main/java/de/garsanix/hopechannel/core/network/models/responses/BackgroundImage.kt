/*
 * Offers one image per size, small, medium, large and original; every size is nullable, so any may
 * be absent.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class BackgroundImage(
    @SerializedName("small") val small: Small?,
    @SerializedName("original") val original: Original?,
    @SerializedName("large") val large: Large?,
    @SerializedName("medium") val medium: Medium?
)

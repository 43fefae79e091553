/*
 * Gson model of an alternative logo, with the same four optional sizes as Logo and Image.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class LogoAlternative(
    @SerializedName("small")
    val small: Small?,
    @SerializedName("original")
    val original: Original?,
    @SerializedName("large")
    val large: Large?,
    @SerializedName("medium")
    val medium: Medium?,
)

/*
 * Gson wrapper whose langCode property reads the JSON key en.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class Ln(
    @SerializedName("en")
    val langCode: LangCode,
)

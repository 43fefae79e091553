/*
 * Maps an entry with a title, short and long descriptions, a deleted flag and two logos.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * Only logo is nullable, while logoAlternative is declared non-null, and the deleted flag is
 * stored as given without any filtering here.
 */
data class CountryCode(
    @SerializedName("short_description") val shortDescription: String,
    @SerializedName("logo_alternative") val logoAlternative: LogoAlternative,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("logo") val logo: Logo?,
    @SerializedName("long_description") val longDescription: String,
    @SerializedName("title") val title: String
)

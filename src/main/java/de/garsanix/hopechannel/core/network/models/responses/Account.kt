/*
 * Holds three strings read from the JSON keys policy_key, id and player.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("policy_key") val policyKey: String,
    @SerializedName("id") val id: String,
    @SerializedName("player") val player: String
)

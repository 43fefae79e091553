/*
 * Wraps a single flag, read from the JSON key "enabled" and exposed as isEnabled.
 */
package de.garsanix.hopechannel.core.network.models.responses

import com.google.gson.annotations.SerializedName

data class ScheduleInfo(
    @SerializedName("enabled")
    val isEnabled: Boolean,
)

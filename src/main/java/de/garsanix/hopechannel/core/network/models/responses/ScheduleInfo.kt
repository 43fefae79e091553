package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Carries only whether scheduling is enabled.
 */
data class ScheduleInfo(
    @c_2("enabled")
    val isEnabled: Boolean,
)

package network

import de.garsanix.hopechannel.core.network.Status

/**
 * The result of a call: its status, the data on success, and on failure the HTTP status code, or
 * -1 when the server could not be reached.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val code: Int?,
)

package de.garsanix.hopechannel.repository

import de.garsanix.hopechannel.core.network.models.responses.BroadcastData
import network.NetworkStatusMonitor
import network.Resource
import network.WebService

/**
 * Data source for broadcasts; both collaborators come from the dependency graph, so it holds no
 * state of its own.
 */
class BroadcastsRepository(
    private val service: WebService,
    private val handler: NetworkStatusMonitor,
) {
    // Failures of the call or of handling its response are turned into a result by the handler.
    suspend fun getBroadcasts(
        channelId: String?,
        filterFrom: String?,
        filterTo: String?,
    ): Resource<BroadcastData> = try {
        // All three filters pass through unchanged, so null means the service receives no value
        // for that filter.
        handler.handleResponse(
            service.getBroadcasts(channelId, filterFrom, filterTo),
        )
    } catch (e: Exception) {
        handler.handleError(e)
    }
}

/*
 * Lifecycle of a stored download: IN_PROGRESS while fetching, then DOWNLOADED.
 */
package de.garsanix.hopechannel.core.database.model

enum class DownloadState {
    IN_PROGRESS,
    DOWNLOADED
}

/*
 * Updates one row of the fragment's download list from a download job's WorkInfo, where type is
 * both the row position and the choice of media type, and episodeKey is the work tag and the
 * stored download's key. Failed or cancelled work resets the row, stops observing the tag and
 * deletes the stored record; success marks the row downloaded.
 */
package de.garsanix.hopechannel.components.episode

import android.content.Context
import android.widget.Toast
import androidx.work.WorkInfo
import de.garsanix.hopechannel.R
import androidx.work.WorkManager

internal class StartDownloadingCallback(
    private val type: Int,
    private val fragment: EpisodeFragment,
    private val episodeKey: String
) : (WorkInfo?) -> Unit {
    override fun invoke(workInfo: WorkInfo?) {

        // Null infos and unfinished states are ignored.
        if (workInfo != null && workInfo.state.isFinished) {
            fun finishDownloading(type: Int) = when (workInfo.state) {
                WorkInfo.State.FAILED -> {
                    // type is the adapter row position here.
                    fragment.downloadAdapter.resetDownloadState(type)

                    // Stops this fragment's observers of all work tagged episodeKey, so no later
                    // update touches the reset row.
                    WorkManager.getInstance(fragment.requireContext()).getWorkInfosByTagLiveData(episodeKey).removeObservers(fragment)

                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.video_cant_be_downloaded),
                        Toast.LENGTH_LONG
                    ).show()

                    val context: Context = fragment.requireContext()
                    // Deletes the stored entry for this download after the reset so the database
                    // matches the cleared state.
                    fragment.episodeViewModel.deleteDownload(
                        episodeKey,
                        context
                    )
                }
                WorkInfo.State.CANCELLED,
                WorkInfo.State.BLOCKED -> {
                    fragment.downloadAdapter.resetDownloadState(type)

                    WorkManager.getInstance(fragment.requireContext()).getWorkInfosByTagLiveData(episodeKey).removeObservers(fragment)

                    val context: Context = fragment.requireContext()
                    fragment.episodeViewModel.deleteDownload(
                        episodeKey,
                        context
                    )
                }
                WorkInfo.State.SUCCEEDED -> {

                    // Type 1 maps to "mp3" and any other value to "mp4-sd", for example 0 gives
                    // "mp4-sd".
                    val extension = when (type) {
                        1 -> "mp3"
                        else -> "mp4-sd"
                    }
                    fragment.downloadAdapter.showDownloaded(extension)

                    // Unit keeps every branch of the expression body at the same type.
                    Unit
                }
                else -> {
                    if (workInfo.progress.getString("WORK_TYPE") == "WORK_IN_PROGRESS") {
                        val progress =
                            workInfo.progress.getInt("WORK_PROGRESS_VALUE", 0)
                        fragment.downloadAdapter.showDownloadProgress(type, progress)
                    }
                    Unit
                }
            }

            // Calls the local function with the row's type once the state is finished.
            workInfo.takeIf { w -> w.state.isFinished }?.let { _ ->
                finishDownloading(type)
            }
        }
    }
}

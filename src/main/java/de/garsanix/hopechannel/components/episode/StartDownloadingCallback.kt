package de.garsanix.hopechannel.components.episode

import android.content.Context
import android.widget.Toast
import androidx.work.WorkInfo
import de.garsanix.hopechannel.R
import e4.o_2

internal class StartDownloadingCallback(
    private val type: Int,
    private val fragment: EpisodeFragment,
    private val episodeKey: String
) : (WorkInfo?) -> Unit {
    override fun invoke(workInfo: WorkInfo?) {

        // Null or unfinished work is ignored entirely.
        if (workInfo != null && workInfo.state.isFinished) {
            fun finishDownloading(type: Int) = when (workInfo.state) {
                // A failed download resets the button and also tells the user, unlike
                // cancellation.
                WorkInfo.State.FAILED -> {
                    fragment.downloadAdapter.resetDownloadState(type)

                    o_2.d(fragment.requireContext()).f(episodeKey).n(fragment)

                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.video_cant_be_downloaded),
                        Toast.LENGTH_LONG
                    ).show()

                    val context: Context = fragment.requireContext()
                    // Refreshes progress for this episode after the reset so the view matches the
                    // cleared state.
                    fragment.viewModel.showProgress(
                        episodeKey,
                        context
                    )
                }
                // Cancelled and blocked work are treated alike, resetting the state without a
                // message.
                WorkInfo.State.CANCELLED,
                WorkInfo.State.BLOCKED -> {
                    fragment.downloadAdapter.resetDownloadState(type)

                    o_2.d(fragment.requireContext()).f(episodeKey).n(fragment)

                    val context: Context = fragment.requireContext()
                    fragment.viewModel.showProgress(
                        episodeKey,
                        context
                    )
                }
                WorkInfo.State.SUCCEEDED -> {

                    // Only type 1 maps to mp3; every other type, including unknown ones, maps to
                    // mp4-sd.
                    val extension = when (type) {
                        1 -> "mp3"
                        else -> "mp4-sd"
                    }
                    fragment.downloadAdapter.showDownloaded(extension)

                    Unit
                }
                else -> {
                    if (workInfo.a().getString("WORK_TYPE") == "WORK_IN_PROGRESS") {
                        val progress =
                            workInfo.a().getInt("WORK_PROGRESS_VALUE", 0)
                        fragment.downloadAdapter.showDownloadProgress(type, progress)
                    }
                    Unit
                }
            }

            workInfo.takeIf { w -> w.state.isFinished }?.let { _ ->
                finishDownloading(type)
            }
        }
    }
}

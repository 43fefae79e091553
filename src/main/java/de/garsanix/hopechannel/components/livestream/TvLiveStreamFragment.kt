/*
 * Plays the HLS live stream on TV and feeds the activity's overlay with the current and next
 * broadcast. initViews requests live data. Each liveStream emission builds and starts a player
 * once channels are present. Each broadcasts emission refreshes the overlay. onResume registers
 * this fragment as the activity's overlay listener, re-prepares the player and starts two periodic
 * timers, which onPause cancels again. onContentReady tears the player down and reloads, so the
 * liveStream observer builds a fresh one.
 */
package de.garsanix.hopechannel.components.livestream

import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.PlayerBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.TvActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.utils.extension.observe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.google.android.exoplayer2.upstream.DefaultDataSource
import java.util.Timer
import java.util.TimerTask

class TvLiveStreamFragment : BaseFragment(R.layout.fragment_tv_live_stream), TvActivity.OverlayListener {
    private val liveStreamViewModel by sharedViewModel<LiveStreamViewModel>()
    private lateinit var binding: PlayerBinding
    private var player: ExoPlayer? = null
    private lateinit var timeChecker: Timer
    private var analyticsTimer: Timer? = null

    private fun preparePlayer() {
        // This is reached only from the liveStream observer, so the value is expected to be set.
        // When streaming is disabled, player stays null and every player?. call becomes a no-op.
        val livestreamSettings = liveStreamViewModel.liveStream.value!!.appSettings.livestreamInfo
        if (livestreamSettings.isEnabled) {
            player = ExoPlayer.Builder(requireContext()).build()
            binding.videoPlayer.player = player
            val ds = DefaultDataSource.Factory(requireContext())
            val videoSource = HlsMediaSource.Factory(ds).createMediaSource(MediaItem.fromUri(livestreamSettings.url))
            player!!.setMediaSource(videoSource)
            player!!.prepare()
            player!!.play()
            // Focusing the video view asks the activity to schedule hiding its overlay.
            binding.videoPlayer.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) (activity as TvActivity).scheduleHide()
            }
        }
    }

    override fun initViews(view: View) {
        binding = PlayerBinding.bind(view)
        // Passing two nulls clears the overlay until broadcasts arrive.
        liveStreamViewModel.loadLiveData()
        (requireActivity() as TvActivity).showLiveBroadcasts(null,  null)
    }

    override fun onViewInitialized() {
        super.onViewInitialized()
        // These observers are tied to the fragment's own lifecycle rather than the view's.
        observe(this, liveStreamViewModel.loadingEvent) { isNetworkError ->
            if (isNetworkError) {
                findNavController().navigate(R.id.networkErrorFragment)
            }
        }

        observe(this, liveStreamViewModel.liveStream) {
            // The player is built only once the channel list is non-empty.
            if (!liveStreamViewModel.channels.value.isNullOrEmpty()) {
                preparePlayer()
            }
        }

        observe(this, liveStreamViewModel.broadcasts) {
            onOverlayShow()
        }
    }

    override fun onContentReady() {
        // Stopping and releasing the old player lets the liveStream emission that follows
        // loadLiveData build a new one through preparePlayer.
        player?.stop()
        player?.release()
        (requireActivity() as TvActivity).showLiveBroadcasts(null, null)
        liveStreamViewModel.loadLiveData()
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        player?.stop()
        // A cancelled java.util.Timer cannot be scheduled again, which is why onResume creates new
        // Timer instances.
        timeChecker.cancel()
        analyticsTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Register a child-to-parent listener
        if (activity != null) {
            (requireActivity() as TvActivity).also {
                it.overlayListener = this@TvLiveStreamFragment
            }
        }
        // The player that onPause stopped is prepared again; it keeps its media item and play state.
        player?.prepare()
        // The first run comes after 10 s and then repeats every 10 s on the timer's own thread,
        // not the main thread.
        timeChecker = Timer("TimeChecker", false)
        timeChecker.schedule(object : TimerTask() {
            override fun run() {
                liveStreamViewModel.removePastBroadcasts()
            }
        }, 10_000, 10_000)

        // An analytics event with an empty parameter map is sent every 20 s while the fragment is
        // resumed.
        analyticsTimer = Timer("AnalyticsTimer", false)
        analyticsTimer!!.schedule(object : TimerTask() {
            override fun run() {
                liveStreamViewModel.trackEvent("player_timer", HashMap())
            }
        }, 20_000, 20_000)
    }

    override fun onOverlayShow() {
        // The broadcasts observer or the activity can call this when the fragment is not attached,
        // and the isAdded check prevents requireActivity from throwing.
        if (isAdded) {
            val activity = requireActivity() as TvActivity
            val broadcastList = liveStreamViewModel.broadcasts.value
            // The first broadcast is shown as current and the second as next. A list of one gives
            // (first, null), and a null or empty list gives (null, null).
            activity.showLiveBroadcasts(
                broadcastList?.firstOrNull(),
                if (broadcastList != null && broadcastList.size > 1) broadcastList[1] else null
            )
        }
    }
}

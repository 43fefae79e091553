package de.garsanix.hopechannel.components.playertv

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.widget.f1
import androidx.navigation.fragment.findNavController

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.k
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource

import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import v6.c

class TvPlayerFragment : VideoSupportFragment() {
    private lateinit var player: k
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var playerGlue: PlayerGlue
    private lateinit var mediaSessionConnector: b7.a
    private var analyticsTimer: Timer? = null
    private var progressRunnable: Runnable? = null
    private var progressPercent: Long = 0

    private val viewModel: TvPlayerViewModel by sharedViewModel()
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private val SEEK_STEP_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }

    inner class PlayerGlue(context: Context, adapter: a7.a) : a3.d<a7.a>(context, adapter) {
        private val rewindAction: f1.e = f1.e(context)
        private val fastForwardAction: f1.a = f1.a(context)

        /**
         * Adds rewind and fast-forward to the secondary actions after the default ones.
         */
        override fun E(secondaryActionsAdapter: androidx.leanback.widget.d) {
            super.E(secondaryActionsAdapter)
            secondaryActionsAdapter.q(rewindAction)
            secondaryActionsAdapter.q(fastForwardAction)
        }

        /**
         * The custom seek actions are routed to this glue's own rewind and fast-forward. All other
         * actions go to the default handling.
         */
        override fun a(action: androidx.leanback.widget.b) {
            if (action == rewindAction) {
                rewind()
            } else if (action == fastForwardAction) {
                fastForward()
            } else {
                super.a(action)
            }
        }

        fun setUpPlayback() {
            val playbackArgs = TvPlayerFragmentArgs.fromBundle(requireArguments())

            U(playbackArgs.title)
            T(playbackArgs.subtitle)

            val showInfo = fd.d().k(playbackArgs.showInfo, ShowInfo::class.java)
            val seasonInfo = fd.d().k(playbackArgs.seasonInfo, SeasonInfo::class.java)

            val defaultDataSourceFactory = n8.p.a(requireContext())

            val mediaSource: com.google.android.exoplayer2.source.a =
                if (!playbackArgs.url.contains("m3u8"))
                    ProgressiveMediaSource.Factory(
                        defaultDataSourceFactory
                    ).createMediaSource(MediaItem.fromUri(playbackArgs.url))
                else
                    HlsMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(playbackArgs.url))

            // Sends a "player_timer" event every 20 seconds, starting 20 seconds in. The timer
            // thread is not a daemon and is cancelled in onPause.
            analyticsTimer = Timer("AnalyticsTimer", false);
            analyticsTimer!!.schedule(
                object : TimerTask() {
                    override fun run() {
                        viewModel.trackEvent("player_timer", mapOf("video_id" to playbackArgs.videoId))
                    }
                },
                20000,
                20000
            )

            player.apply {
                u(mediaSource)
                r()
                v()

                L(object : Player.Listener {
                    override fun H(error: com.google.android.exoplayer2.PlaybackException) {
                        Toast.makeText(requireContext(), R.string.error_retrieving_content, Toast.LENGTH_LONG).show()
                    }
                })

                Q(object : c {

                    private fun startProgressTimer() {
                        stopProgressTimer()
                        progressRunnable = Runnable { updateProgress() }
                        handler.postDelayed(progressRunnable!!, 1000)
                    }

                    private fun updateProgress() {
                        // Integer percent of the duration, for example 45000 ms of 180000 ms gives
                        // 25. The division assumes a positive duration.
                        val percentage = (player.currentPosition * 100 / player.duration);
                        if (progressPercent != percentage) {
                            progressPercent = percentage;
                        }
                        // The runnable re-posts itself every second until stopProgressTimer
                        // removes it, so the loop has no other end.
                        handler.postDelayed(progressRunnable!!, 1000)
                    }

                    private fun stopProgressTimer() {
                        if (progressRunnable != null) {
                            handler.removeCallbacks(progressRunnable!!)
                            progressRunnable = null
                        }
                    }

                    override fun K(eventTime: c.a, playbackState: Int) {
                        // The progress loop runs only while playing and ready. The null check
                        // keeps a repeated ready event from starting a second loop.
                        if (player.j() && playbackState == Player.STATE_READY) {
                            if (progressRunnable == null) {
                                startProgressTimer()
                            }
                        } else {
                            if (player.j()) {
                                stopProgressTimer()
                            } else {
                                stopProgressTimer()
                            }
                        }
                    }

                    // After a position discontinuity such as a seek, the percent is recomputed at
                    // once instead of waiting for the next one-second tick.
                    override fun i0(eventTime: c.a, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                        val percentage = (player.currentPosition * 100 / player.duration)
                        progressPercent = percentage
                        super.i0(eventTime, oldPosition, newPosition, reason)
                    }
                })
            }
        }

        fun rewind(millis: Long = SEEK_STEP_MILLIS) {
            // Rewinding clamps at zero so a step near the start never seeks to a negative
            // position.
            val newPosition = max(0, player.currentPosition - millis)
            player.F(newPosition)
        }

        fun fastForward(millis: Long = SEEK_STEP_MILLIS) {
            // When a positive duration is known, the seek is capped at it. Otherwise the step is
            // added unbounded, for example on a stream with no reported length.
            if (player.p() > 0) {
                val newPosition = min(player.p(), player.currentPosition + millis)
                player.F(newPosition)
            } else {
                val newPosition = player.currentPosition + millis
                player.F(newPosition)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        T(0)

        player = k.b(requireContext()).q()
        mediaSession = MediaSessionCompat(requireContext(), getString(R.string.app_name))
        mediaSessionConnector = b7.a(mediaSession)
        playerGlue = PlayerGlue(requireContext(), a7.a(requireContext(), player, 100))
        // The glue must be bound to this fragment's host before its callbacks and controls are set
        // up below.
        playerGlue.q(androidx.leanback.app.e(this@TvPlayerFragment))
        val glue = playerGlue
        playerGlue.b(object : a3.b.c() {
            override fun c(playerAdapter: a3.b?) {
                super.c(playerAdapter)
                // When the glue reports ready in the first state, the controls are hidden two
                // seconds later. The post is skipped if the view no longer exists.
                if (glue.f()) {
                    this@TvPlayerFragment.view?.postDelayed({
                        this@TvPlayerFragment.playerGlue.d().e(false)
                    }, 2000)
                }
            }
        })
        playerGlue.o()
        // Playback setup runs after the glue is bound, because it sets the title and subtitle on
        // the glue and prepares the player.
        playerGlue.setUpPlayback()

        val rowsAdapter = androidx.leanback.widget.d(playerGlue.v()).apply {
            q(playerGlue.s())
        }
        S(rowsAdapter)

        playerGlue.d().l({ _, keyCode, event ->
            handleKeyEvent(keyCode, event)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The media session is released only here, since it is created once in onCreate.
        mediaSession.g()
    }

    /**
     * On pause the session is deactivated and detached from the player; onResume reattaches it in
     * reverse order. The analytics timer is not restarted on resume.
     */
    override fun onPause() {
        super.onPause()
        analyticsTimer?.cancel()
        playerGlue.m()
        mediaSession.h(false)
        mediaSessionConnector.K(null)
    }

    override fun onResume() {
        super.onResume()
        mediaSessionConnector.K(player)
        mediaSession.h(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.BLACK)
    }

    /**
     * Key handling is skipped entirely while the first glue check reports true, so back and D-pad
     * presses then fall through to the default handling.
     */
    private fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (playerGlue.d().f()) {
            return false
        }

        // Back pops the current destination inclusively, leaving this screen. It acts only on
        // ACTION_DOWN so the matching ACTION_UP does not pop a second time.
        if (!playerGlue.d().f() && keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            val navController = findNavController()
            val currentDestination = navController.B()
            if (currentDestination != null) {
                val id = currentDestination.w()
                navController.W(id, true)
            }

            return true
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event?.action == KeyEvent.ACTION_DOWN) {
            playerGlue.fastForward()
            hideControlsDelayed(playerGlue)
            return true
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event?.action == KeyEvent.ACTION_DOWN) {
            playerGlue.rewind()
            hideControlsDelayed(playerGlue)
            return true
        }

        return false
    }

    /**
     * The short delay lets the seek's own control update finish first, so hiding is not undone by
     * it.
     */
    private fun hideControlsDelayed(glue: PlayerGlue) = view?.postDelayed({
        hideControls(glue)
    }, 10)

    private fun hideControls(glue: PlayerGlue) {
        glue.d().o(false)
        glue.d().e(false)
    }
}

/*
 * Plays one video on a TV screen through ExoPlayer, with Leanback transport controls and a media
 * session. onCreate builds the player, session and glue, then has the glue read the navigation
 * arguments, pick an HLS or progressive source and start playback. While playback runs, a
 * background timer sends an analytics event every 20 seconds, and a main-thread loop records the
 * percentage watched in progressPercent. Back and left/right D-pad keys are intercepted only while
 * the controls overlay is hidden. The lifecycle methods attach the session on resume, detach it on
 * pause, and release the session and player on destroy.
 */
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
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.media.PlaybackGlue
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.PlaybackControlsRow
import androidx.navigation.fragment.findNavController

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.gson.Gson

import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import com.google.android.exoplayer2.analytics.AnalyticsListener

class TvPlayerFragment : VideoSupportFragment() {
    /**
     * Built once in onCreate and shared by the glue's adapter, the session connector and the
     * listeners; released in onDestroy.
     */
    private lateinit var player: ExoPlayer
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var playerGlue: PlayerGlue
    private lateinit var mediaSessionConnector: MediaSessionConnector
    /**
     * Created by setUpPlayback and cancelled in onPause; it is null until setUpPlayback runs.
     */
    private var analyticsTimer: Timer? = null
    /**
     * Non-null while a progress update is scheduled on handler; the analytics listener uses this
     * to avoid starting a second chain.
     */
    private var progressRunnable: Runnable? = null
    /**
     * Last computed whole-number percentage of position over duration, e.g. 45000 ms of 90000 ms
     * gives 50.
     */
    private var progressPercent: Long = 0

    private val viewModel: TvPlayerViewModel by sharedViewModel()
    /**
     * Bound to the main looper, so the progress runnable reads the player on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // 10000 ms, the default step for both seek directions.
        private val SEEK_STEP_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }

    /**
     * Inner class, so it can reach the fragment's player, viewModel, handler and progress fields.
     */
    inner class PlayerGlue(context: Context, adapter: LeanbackPlayerAdapter) : PlaybackTransportControlGlue<LeanbackPlayerAdapter>(context, adapter) {
        private val rewindAction: PlaybackControlsRow.RewindAction = PlaybackControlsRow.RewindAction(context)
        private val fastForwardAction: PlaybackControlsRow.FastForwardAction = PlaybackControlsRow.FastForwardAction(context)

        /**
         * The two seek actions are added after the default secondary actions, so they come last in
         * that row.
         */
        override fun onCreateSecondaryActions(secondaryActionsAdapter: androidx.leanback.widget.ArrayObjectAdapter) {
            super.onCreateSecondaryActions(secondaryActionsAdapter)
            secondaryActionsAdapter.add(rewindAction)
            secondaryActionsAdapter.add(fastForwardAction)
        }

        /**
         * Clicks on the two held action instances are handled here; every other action goes to the
         * default transport handling.
         */
        override fun onActionClicked(action: androidx.leanback.widget.Action) {
            if (action == rewindAction) {
                rewind()
            } else if (action == fastForwardAction) {
                fastForward()
            } else {
                super.onActionClicked(action)
            }
        }

        fun setUpPlayback() {
            // requireArguments throws if the fragment was opened without arguments.
            val playbackArgs = TvPlayerFragmentArgs.fromBundle(requireArguments())

            setTitle(playbackArgs.title)
            setSubtitle(playbackArgs.subtitle)

            val showInfo = Gson().fromJson(playbackArgs.showInfo, ShowInfo::class.java)
            val seasonInfo = Gson().fromJson(playbackArgs.seasonInfo, SeasonInfo::class.java)

            val defaultDataSourceFactory = DefaultDataSource.Factory(requireContext())

            // Any URL containing "m3u8" anywhere goes to HLS, e.g. ".../master.m3u8?x=1";
            // ".../clip.mp4" is played progressively.
            val mediaSource: com.google.android.exoplayer2.source.BaseMediaSource =
                if (!playbackArgs.url.contains("m3u8"))
                    ProgressiveMediaSource.Factory(
                        defaultDataSourceFactory
                    ).createMediaSource(MediaItem.fromUri(playbackArgs.url))
                else
                    HlsMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(playbackArgs.url))

            // Non-daemon timer thread; the first event fires after 20 s and then every 20 s,
            // always with the same videoId, and the task runs on the timer thread rather than the
            // main thread.
            analyticsTimer = Timer("AnalyticsTimer", false);
            analyticsTimer!!.schedule(
                object : TimerTask() {
                    override fun run() {
                        viewModel.trackEvent("player_timer", hashMapOf("video_id" to playbackArgs.videoId))
                    }
                },
                20000,
                20000
            )

            player.apply {
                setMediaSource(mediaSource)
                prepare()
                play()

                addListener(object : Player.Listener {
                    // Each playback error shows a long toast; nothing here retries or leaves the
                    // screen.
                    override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
                        Toast.makeText(requireContext(), R.string.error_retrieving_content, Toast.LENGTH_LONG).show()
                    }
                })

                addAnalyticsListener(object : AnalyticsListener {

                    // Stopping first guarantees that only one self-reposting chain is ever
                    // scheduled.
                    private fun startProgressTimer() {
                        stopProgressTimer()
                        progressRunnable = Runnable { updateProgress() }
                        handler.postDelayed(progressRunnable!!, 1000)
                    }

                    private fun updateProgress() {
                        // Integer division truncates, e.g. position 59999 and duration 120000 give
                        // 49.
                        val percentage = (player.currentPosition * 100 / player.duration);
                        if (progressPercent != percentage) {
                            progressPercent = percentage;
                        }
                        // The runnable re-posts itself every second until stopProgressTimer or
                        // onDestroy removes it.
                        handler.postDelayed(progressRunnable!!, 1000)
                    }

                    private fun stopProgressTimer() {
                        if (progressRunnable != null) {
                            handler.removeCallbacks(progressRunnable!!)
                            progressRunnable = null
                        }
                    }

                    // The loop runs only while the player is playing and READY; every other
                    // combination of state and playing flag stops it.
                    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, playbackState: Int) {
                        if (player.isPlaying && playbackState == Player.STATE_READY) {
                            if (progressRunnable == null) {
                                startProgressTimer()
                            }
                        } else {
                            if (player.isPlaying) {
                                stopProgressTimer()
                            } else {
                                stopProgressTimer()
                            }
                        }
                    }

                    // A seek updates the percentage at once instead of waiting for the next
                    // one-second tick.
                    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                        val percentage = (player.currentPosition * 100 / player.duration)
                        progressPercent = percentage
                        super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)
                    }
                })
            }
        }

        /**
         * Clamped at zero, e.g. at 4000 ms a 10000 ms rewind seeks to 0.
         */
        fun rewind(millis: Long = SEEK_STEP_MILLIS) {
            val newPosition = max(0, player.currentPosition - millis)
            player.seekTo(newPosition)
        }

        /**
         * With a known positive duration the target is clamped to the end, e.g. 55000 + 10000 with
         * duration 60000 seeks to 60000; otherwise the step is added unclamped.
         */
        fun fastForward(millis: Long = SEEK_STEP_MILLIS) {
            if (player.duration > 0) {
                val newPosition = min(player.duration, player.currentPosition + millis)
                player.seekTo(newPosition)
            } else {
                val newPosition = player.currentPosition + millis
                player.seekTo(newPosition)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No background is drawn behind the video, and onViewCreated paints the view black.
        setBackgroundType(BG_NONE)

        player = ExoPlayer.Builder(requireContext()).build()
        mediaSession = MediaSessionCompat(requireContext(), getString(R.string.app_name))
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        // The third argument is the adapter's position update period in milliseconds.
        playerGlue = PlayerGlue(requireContext(), LeanbackPlayerAdapter(requireContext(), player, 100))
        // The host ties the glue to this fragment's video surface and controls overlay; later
        // calls to glue.host depend on this.
        playerGlue.setHost(VideoSupportFragmentGlueHost(this@TvPlayerFragment))
        playerGlue.addPlayerCallback(object : PlaybackGlue.PlayerCallback() {
            override fun onPreparedStateChanged(playerAdapter: PlaybackGlue?) {
                super.onPreparedStateChanged(playerAdapter)
                // When the glue reports it is prepared, the controls are hidden two seconds
                // later. The post is skipped if the view no longer exists.
                if (playerGlue.isPrepared) {
                    this@TvPlayerFragment.view?.postDelayed({
                        this@TvPlayerFragment.playerGlue.host.hideControlsOverlay(false)
                    }, 2000)
                }
            }
        })
        // Set before setUpPlayback, so the glue starts playback as soon as the adapter reports it
        // is prepared.
        playerGlue.playWhenPrepared()
        playerGlue.setUpPlayback()

        // The fragment shows a single row, the glue's transport controls row.
        val rowsAdapter = androidx.leanback.widget.ArrayObjectAdapter(playerGlue.playbackRowPresenter).apply {
            add(playerGlue.controlsRow)
        }
        setAdapter(rowsAdapter)

        // Every key press goes through handleKeyEvent; returning true consumes the key, and false
        // lets the fragment handle it.
        playerGlue.host.setOnKeyInterceptListener({ _, keyCode, event ->
            handleKeyEvent(keyCode, event)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The media session and the player are released only here, since they are created once in
        // onCreate; the progress loop ends with them.
        progressRunnable?.let { handler.removeCallbacks(it) }
        // The progress loop is removed above first, so no queued runnable can reach the player
        // after it is released.
        mediaSession.release()
        player.release()
    }

    /**
     * Pausing and detaching the session here stops external media controls from driving the player
     * while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        analyticsTimer?.cancel()
        playerGlue.pause()
        mediaSession.setActive(false)
        mediaSessionConnector.setPlayer(null)
    }

    override fun onResume() {
        super.onResume()
        // The same player instance is reattached, since onCreate built it only once.
        mediaSessionConnector.setPlayer(player)
        mediaSession.setActive(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.BLACK)
    }

    /**
     * Key handling is skipped entirely while the controls overlay is visible, so back and D-pad
     * presses then fall through to the default handling.
     */
    private fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false lets the overlay's own handling move focus and dismiss it.
        if (playerGlue.host.isControlsOverlayVisible) {
            return false
        }

        // On key down, back pops the current destination inclusively, leaving the player screen;
        // the key is consumed even when there is no current destination, and the matching key up
        // falls through to return false.
        if (!playerGlue.host.isControlsOverlayVisible && keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            if (currentDestination != null) {
                val id = currentDestination.id
                navController.popBackStack(id, true)
            }

            return true
        }

        // Seeks fire on key down only; held keys repeat ACTION_DOWN, so each repeat seeks another
        // 10 s.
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
     * Posted 10 ms later, so the hide runs after the current key dispatch finishes; with no view,
     * nothing is posted and the Boolean result is null.
     */
    private fun hideControlsDelayed(glue: PlayerGlue) = view?.postDelayed({
        hideControls(glue)
    }, 10)

    private fun hideControls(glue: PlayerGlue) {
        // Auto-hide is turned off before hiding without animation; it stays off afterwards, since
        // nothing here enables it again.
        glue.host.setControlsOverlayAutoHideEnabled(false)
        glue.host.hideControlsOverlay(false)
    }
}

/*
 * Stand-in for ExoPlayer's extension-leanback LeanbackPlayerAdapter
 * (com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter), which is served at no
 * version. Written from its caller TvPlayerFragment: a leanback PlayerAdapter that drives an
 * ExoPlayer for PlaybackTransportControlGlue (play, pause, seek, positions, duration, prepared
 * and playing state), hands the video surface of a SurfaceHolderGlueHost (VideoSupportFragment)
 * to the player, reports the player's state, errors and video size to the glue's callback, and
 * posts position updates every updatePeriodMs while the glue's host has progress updating enabled.
 */
package com.google.android.exoplayer2.ext.leanback

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder
import androidx.leanback.media.PlaybackGlueHost
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.media.SurfaceHolderGlueHost
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize

class LeanbackPlayerAdapter(
    @Suppress("unused") private val context: Context,
    private val player: Player,
    private val updatePeriodMs: Int
) : PlayerAdapter(), Runnable {

    private val handler = Util.createHandlerForCurrentOrMainLooper()
    private val playerListener = PlayerListener()
    private var surfaceHolderGlueHost: SurfaceHolderGlueHost? = null
    private var hasSurface = false
    private var lastNotifiedPreparedState = false

    override fun onAttachedToHost(host: PlaybackGlueHost) {
        if (host is SurfaceHolderGlueHost) {
            surfaceHolderGlueHost = host
            host.setSurfaceHolderCallback(playerListener)
        }
        notifyStateChanged()
        player.addListener(playerListener)
    }

    override fun onDetachedFromHost() {
        player.removeListener(playerListener)
        handler.removeCallbacks(this)
        surfaceHolderGlueHost?.setSurfaceHolderCallback(null)
        surfaceHolderGlueHost = null
        hasSurface = false
        callback.onBufferingStateChanged(this, false)
        callback.onPlayStateChanged(this)
        maybeNotifyPreparedStateChanged()
    }

    override fun setProgressUpdatingEnabled(enabled: Boolean) {
        handler.removeCallbacks(this)
        if (enabled) handler.post(this)
    }

    override fun isPlaying(): Boolean {
        val state = player.playbackState
        return state != Player.STATE_IDLE && state != Player.STATE_ENDED && player.playWhenReady
    }

    override fun getDuration(): Long {
        val durationMs = player.duration
        return if (durationMs == C.TIME_UNSET) -1 else durationMs
    }

    override fun getCurrentPosition(): Long =
        if (player.playbackState == Player.STATE_IDLE) -1 else player.currentPosition

    override fun getBufferedPosition(): Long = player.bufferedPosition

    override fun play() {
        when (player.playbackState) {
            Player.STATE_IDLE -> player.prepare()
            Player.STATE_ENDED -> player.seekToDefaultPosition()
        }
        player.play()
        callback.onPlayStateChanged(this)
    }

    override fun pause() {
        player.pause()
        callback.onPlayStateChanged(this)
    }

    override fun seekTo(positionInMs: Long) {
        player.seekTo(positionInMs)
    }

    override fun isPrepared(): Boolean =
        player.playbackState != Player.STATE_IDLE && (surfaceHolderGlueHost == null || hasSurface)

    /** Periodic position update, re-posted every updatePeriodMs until progress updating stops. */
    override fun run() {
        callback.onCurrentPositionChanged(this)
        callback.onBufferedPositionChanged(this)
        handler.postDelayed(this, updatePeriodMs.toLong())
    }

    private fun setVideoSurface(surface: Surface?) {
        hasSurface = surface != null
        player.setVideoSurface(surface)
        maybeNotifyPreparedStateChanged()
    }

    private fun notifyStateChanged() {
        val state = player.playbackState
        maybeNotifyPreparedStateChanged()
        callback.onPlayStateChanged(this)
        callback.onBufferingStateChanged(this, state == Player.STATE_BUFFERING)
        if (state == Player.STATE_ENDED) callback.onPlayCompleted(this)
    }

    private fun maybeNotifyPreparedStateChanged() {
        val prepared = isPrepared()
        if (lastNotifiedPreparedState != prepared) {
            lastNotifiedPreparedState = prepared
            callback.onPreparedStateChanged(this)
        }
    }

    private inner class PlayerListener : Player.Listener, SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) = setVideoSurface(holder.surface)

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) = setVideoSurface(null)

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            callback.onDurationChanged(this@LeanbackPlayerAdapter)
            callback.onCurrentPositionChanged(this@LeanbackPlayerAdapter)
            callback.onBufferedPositionChanged(this@LeanbackPlayerAdapter)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            callback.onCurrentPositionChanged(this@LeanbackPlayerAdapter)
            callback.onBufferedPositionChanged(this@LeanbackPlayerAdapter)
        }

        /**
         * This stub passes the error's own message. The library's adapter, when it has no error
         * message provider, passes a message formatted with the context from leanback's player
         * error string, and this stub leaves the context unused.
         */
        override fun onPlayerError(error: PlaybackException) =
            callback.onError(this@LeanbackPlayerAdapter, error.errorCode, error.message)

        // The pixel aspect ratio is folded into the width, since leanback takes only width and height.
        override fun onVideoSizeChanged(videoSize: VideoSize) = callback.onVideoSizeChanged(
            this@LeanbackPlayerAdapter, Math.round(videoSize.width * videoSize.pixelWidthHeightRatio), videoSize.height)

        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                notifyStateChanged()
            }
        }
    }
}

/*
 * Runs the live-stream screen: an HLS player for the channel's live stream, a fourteen-day
 * calendar strip and the broadcast schedule of the selected day. The shared view model drives it:
 * its liveStream triggers setupPlayer, which builds the player, media session, notification and
 * cast button, and its broadcasts trigger updateSchedule, which lays out the calendar and schedule
 * lists. Device rotation, read by an orientation listener, sets the requested orientation, and the
 * resulting configuration change moves the same player into or out of a full-screen dialog. Cast
 * callbacks from MainActivity pause local playback and swap the analytics timer, and onResume and
 * onPause start and cancel the periodic timers.
 */
package de.garsanix.hopechannel.components.livestream

import app.ui.adapters.BroadcastAdapter
import app.ui.adapters.CalendarAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.PendingIntent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastState
import app.binding.ScheduleScreenBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.core.network.models.responses.Broadcast
import de.garsanix.hopechannel.core.network.models.responses.Channel
import de.garsanix.hopechannel.utils.extension.observe
import extensions.fadeIn
import extensions.fadeOut
import extensions.hide
import extensions.hideInstantly
import extensions.show
import extensions.showInstantly
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as MainActivity's cast listener once onResume registers it, and as the calendar adapter's
 * date listener for the schedule below the player.
 */
class LiveStreamFragment: BaseFragment(R.layout.fragment_live_stream), MainActivity.CastListener,
    CalendarAdapter.OnDateSelectedListener {

    private lateinit var binding: ScheduleScreenBinding
    /**
     * Set in setupPlayer before a player is built, so showFullscreenPlayer, which only runs with a
     * non-null player, can read it.
     */
    private lateinit var liveStreamChannel: Channel
    /**
     * Created anew in each onResume and cancelled in onPause, so only one schedule-pruning timer
     * runs while the fragment is resumed.
     */
    private lateinit var timer: Timer
    /**
     * Enabled in initViews and onSessionEnded, disabled while casting and in release.
     */
    private lateinit var orientationListener: OrientationEventListener
    private lateinit var calendarAdapter: CalendarAdapter

    private val viewModel: LiveStreamViewModel by sharedViewModel()

    /**
     * Null until setupPlayer builds it and again after releasePlayer; several callbacks test this
     * to skip player work.
     */
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    private var notificationManager: PlayerNotificationManager? = null
    private var broadcastAdapter: BroadcastAdapter? = null
    /**
     * Replaced rather than reused, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var analyticsTimer: Timer? = null
    /**
     * The day of year whose broadcasts the schedule shows; isBroadcastOnDay compares against it,
     * and both onDateSelected and the first schedule load overwrite it.
     */
    private var currentDayOfYear: Int = Calendar.getInstance()[Calendar.DAY_OF_YEAR]

    /**
     * Fixed id passed to PlayerNotificationManager, so the playback notification is updated in
     * place instead of stacking.
     */
    private val notificationId = 8644
    private var isCasting = false
    private var castDeviceName: String? = null
    /**
     * Set by the embedded full-screen button and cleared when the full-screen dialog is dismissed.
     */
    private var fullscreenRequested = false
    private var fullscreenDialog: Dialog? = null
    /**
     * These two refer to views inside the full-screen dialog, so they stay null while no dialog is
     * shown and are cleared on dismissal; cast callbacks use null-safe calls on them.
     */
    private var fullscreenChromecastGroup: Group? = null
    private var fullscreenChromecastStubText: TextView? = null
    /**
     * Play and pause controls of the embedded player, taken in setupPlayer and hidden or shown by
     * the cast callbacks.
     */
    private var pauseButton: ImageView? = null
    private var playButton: ImageView? = null

    /**
     * Binds the layout, releases any player left over, and asks the view model for live data,
     * whose observers then build the player and schedule.
     */
    override fun initViews(view: View) {
        binding = ScheduleScreenBinding.bind(view)

        binding.channelText.text = (activity as MainActivity).channelTitle

        // Observing liveStream builds a fresh player in setupPlayer each time, so an existing one
        // is released first.
        releasePlayer()
        viewModel.loadLiveData()

        // Maps the sensor angle to one of four rotations and requests the matching activity
        // orientation only when that rotation changes, so small tilts do not keep resetting the
        // orientation.
        orientationListener = object : OrientationEventListener(requireContext()) {
            private var currentRotation = -1
            override fun onOrientationChanged(degrees: Int) {
                var rotation = Surface.ROTATION_0
                // Angles within 30 degrees of 0 count as upright; only the bands 60 to 120, 150 to
                // 210 and 240 to 300 pick another rotation, so for example 45 degrees stays
                // ROTATION_0 and 90 degrees gives ROTATION_90.
                if (degrees < 330 && degrees >= 30) {
                    if (degrees >= 60 && degrees < 120) {
                        rotation = Surface.ROTATION_90
                    } else if (degrees >= 150 && degrees < 210) {
                        rotation = Surface.ROTATION_180
                    } else if (degrees >= 240 && degrees < 300) {
                        rotation = Surface.ROTATION_270
                    }
                }
                // ORIENTATION_UNKNOWN lies below 30 and would map to ROTATION_0, so it is excluded
                // here; otherwise lying the device flat would force portrait.
                if (currentRotation != rotation && degrees != ORIENTATION_UNKNOWN) {
                    currentRotation = rotation
                    rotateScreen(rotation)
                }
            }

            @SuppressLint("SourceLockedOrientationActivity")
            private fun rotateScreen(rotation: Int) {
                // The listener can fire after the fragment is detached, when requireActivity would
                // throw, hence the null check.
                if (activity != null) {
                    when (rotation) {
                        // A device turned to 90 degrees needs reverse landscape and one at 270
                        // needs landscape, so the picture stays upright; the resulting
                        // configuration change then opens or closes the full-screen dialog.
                        Surface.ROTATION_90 -> {
                            requireActivity().requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        }
                        Surface.ROTATION_270 -> {
                            requireActivity().requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                        Surface.ROTATION_0, Surface.ROTATION_180 -> {
                            requireActivity().requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                }
            }
        }

        orientationListener.enable()
    }

    override fun onViewInitialized() {
        super.onViewInitialized()

        // A true loading event is treated as a failed load and leads to the network-error screen.
        observe(viewModel.loadingEvent) {
            if (it) {
                findNavController().navigate(R.id.networkErrorFragment)
            }
        }

        // While loading, the content views are hidden and the progress layout fades in over 1000
        // ms; on completion only the progress layout is hidden, and updateSchedule shows the
        // content again.
        observe(viewModel.loadingState) {
            if (viewModel.loadingState.value!!) {
                binding.scheduleRV.hide()
                binding.calendarRV.hide()
                binding.monthTV.hide()
                binding.videoPlayer.hide()
                binding.progressLayout.fadeIn(1000L)
            } else {
                binding.progressLayout.hide()
            }
        }

        // Each new broadcast list, including the periodic pruning from the onResume timer, goes
        // through updateSchedule.
        observe(viewModel.broadcasts) {
            updateSchedule()
        }

        observe(viewModel.liveStream) {
            setupPlayer()
        }

        // Hands the live channel to the activity.
        observe(viewModel.liveChannel) {
            (requireActivity() as MainActivity).selectedChannel = viewModel.liveChannel.value
        }
    }

    /**
     * Resets the screen for a new load: the player is released, the background restored from
     * black, and the broadcast adapter cleared so the next updateSchedule takes its first-load
     * path and rebuilds the calendar.
     */
    override fun onContentReady() {
        releasePlayer()
        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darker_white))
        broadcastAdapter = null
        binding.channelText.text = (activity as MainActivity).channelTitle
        viewModel.loadLiveData()
    }

    /**
     * Stores the chosen day in currentDayOfYear, which later refreshes in updateSchedule also
     * filter by, and shows either a new adapter for that day's broadcasts or the empty
     * placeholder.
     */
    override fun onDateSelected(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date

        currentDayOfYear = calendar[Calendar.DAY_OF_YEAR]
        // The same calendar is reused; isBroadcastOnDay overwrites its time with each broadcast's
        // end, so only currentDayOfYear carries the selected day.
        val broadcasts = viewModel.broadcasts.value!!.filter { isBroadcastOnDay(it, calendar) }
        if (broadcasts.isNotEmpty()) {
            broadcastAdapter = BroadcastAdapter(broadcasts)
            binding.scheduleRV.adapter = broadcastAdapter
            binding.emptyGroup.hide()
            binding.scheduleRV.show()
        } else {
            binding.emptyGroup.show()
            binding.scheduleRV.hide()
        }
    }

    /**
     * Landscape opens the full-screen dialog unless one is already showing, so repeated landscape
     * changes do not stack dialogs; portrait dismisses it, and its dismiss listener moves the
     * player back.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (fullscreenDialog == null || !fullscreenDialog!!.isShowing) {
                    showFullscreenPlayer()
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                fullscreenDialog?.dismiss()
            }
        }
    }

    /**
     * Moves the existing player into a full-screen dialog instead of creating a second one, so
     * playback continues without rebuffering; with no player nothing happens.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun showFullscreenPlayer() {
        player?.let { player ->
            fullscreenDialog =
                Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)

            (requireActivity() as MainActivity).showFab()

            fullscreenDialog!!.setContentView(R.layout.dialog_player_fullscreen)
            val window = fullscreenDialog!!.window!!
            // From API 30 the insets controller hides the status and navigation bars and lets a
            // swipe show them briefly; older versions get the matching immersive-sticky system UI
            // flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
                window.insetsController?.let {
                    it.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                    it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        @Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        @Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        @Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        @Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_FULLSCREEN or
                        @Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }

            // The dialog layout has its own player view, which becomes the player's target below
            // and is swapped back on dismissal.
            playerView = fullscreenDialog!!.findViewById(R.id.videoPlayer)

            // These local play and pause buttons belong to the dialog's view and differ from the
            // fields of the same name, which hold the embedded view's buttons.
            val pauseButton = playerView!!.findViewById<ImageView>(R.id.exo_pause)
            val playButton = playerView!!.findViewById<ImageView>(R.id.exo_play)

            pauseButton?.setOnClickListener {
                pauseButton.fadeOut()
                playButton.fadeIn()
                this.player?.pause()
            }
            playButton?.setOnClickListener {
                pauseButton.fadeIn()
                playButton.fadeOut()
                this.player?.play()
            }

            // In full screen this button shows the exit icon and dismisses the dialog, which
            // triggers the dismiss listener below.
            val fullscreenButton = playerView!!.findViewById<ImageView>(R.id.exo_fullscreen)
            fullscreenButton.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_baseline_fullscreen_exit_24))
            fullscreenButton.setOnClickListener {
                fullscreenDialog!!.dismiss()
            }

            fullscreenChromecastGroup = fullscreenDialog!!.findViewById(R.id.chromecastGroup)
            fullscreenChromecastStubText = fullscreenDialog!!.findViewById(R.id.chromecastStubTV)

            // Carries the current cast state into the new dialog, since setDeviceName may have run
            // before it existed.
            if (isCasting) {
                fullscreenChromecastGroup?.show()
                fullscreenChromecastStubText?.text =
                    getString(R.string.cast_casting_to_device, castDeviceName)
            } else {
                fullscreenChromecastGroup?.hide()
            }

            // Undoes the full-screen setup in reverse: the dialog's view references are dropped,
            // the player goes back to the embedded view, and portrait is requested again if the
            // fragment is still attached.
            fullscreenDialog!!.setOnDismissListener {
                fullscreenChromecastGroup = null
                fullscreenChromecastStubText = null

                PlayerView.switchTargetView(this.player!!, playerView, binding.videoPlayer)
                if (isAdded) {
                    (activity as MainActivity).hideFab()
                }
                if (fullscreenRequested) {
                    fullscreenRequested = false
                }
                if (isAdded) {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            // Switching the target view detaches the player's output from the embedded view and
            // attaches it to the dialog's view while playback continues.
            PlayerView.switchTargetView(player, binding.videoPlayer, playerView)

            val castButton = binding.videoPlayer.findViewById<MediaRouteButton>(R.id.castMRB)
            castButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_cast_24))

            CastButtonFactory.setUpMediaRouteButton(requireContext(), castButton)
            binding.chromecastStubText.setOnClickListener {
                castButton.performClick()
            }
            binding.chromecastStubImage.setOnClickListener {
                castButton.performClick()
            }

            // The cast button is shown unless no cast devices are available, including when the
            // activity has no cast context, and the listener keeps its visibility in step with
            // later state changes.
            val castContext = (requireActivity() as MainActivity).castContext
            if (castContext?.castState != CastState.NO_DEVICES_AVAILABLE) {
                castButton.visibility = View.VISIBLE
            }
            castContext?.addCastStateListener { state ->
                if (state == CastState.NO_DEVICES_AVAILABLE) {
                    castButton.visibility = View.GONE
                } else {
                    if (castButton.visibility == View.GONE) {
                        castButton.visibility = View.VISIBLE
                    }
                }
            }

            (requireActivity() as MainActivity).setVideoInfo(
                liveStreamChannel.title,
                "",
                liveStreamChannel.appSettings.livestreamInfo.url
            )

            // Each call adds a further error listener to the same player, so a playback error
            // shows a long toast once per listener.
            player.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    Toast.makeText(requireContext(), R.string.error_retrieving_content, Toast.LENGTH_LONG).show()
                }
            })

            // Shown last, after the player has moved to the dialog's view and the listeners are
            // set.
            fullscreenDialog!!.show()
        }
    }

    /**
     * Stops the analytics timer, detaches the notification, releases the session and player, and
     * unregisters from MainActivity's cast callbacks.
     */
    override fun onDestroy() {
        analyticsTimer?.cancel()
        notificationManager?.setPlayer(null)
        mediaSession?.release()
        player?.release()
        (requireActivity() as MainActivity).castListener = null
        super.onDestroy()
    }

    /**
     * Parses a broadcast's endsAt as UTC time in the form year-month-dayThour:minute:second.millis
     * followed by a literal Z.
     */
    @SuppressLint("SimpleDateFormat")
    private fun parseEndDate(broadcast: Broadcast): Date {
        val sdfTimeZone = TimeZone.getTimeZone("UTC")
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        sdf.timeZone = sdfTimeZone

        // Any unparsable or null result falls back to the current time, so such a broadcast counts
        // as ending today.
        return try {
            sdf.parse(broadcast.endsAt)!!
        } catch (exception: Exception) {
            return Date()
        }
    }

    /**
     * Compares only the day of year of the broadcast's end with currentDayOfYear; the year is not
     * compared, and the passed calendar's time is overwritten.
     */
    private fun isBroadcastOnDay(broadcast: Broadcast, cal: Calendar): Boolean {
        cal.time = parseEndDate(broadcast)

        return cal[Calendar.DAY_OF_YEAR] == currentDayOfYear
    }

    /**
     * Upper-cases the first character with the default locale for month names that some locales
     * give in lowercase, for example "mars" becomes "Mars"; empty or already capitalised input is
     * returned unchanged.
     */
    private fun capitalizeFirst(str: String): String {
        return if (str.isNotEmpty() && str[0].isLowerCase()) {
            str[0].titlecase(Locale.getDefault()) + str.substring(1)
        } else {
            str
        }
    }

    /**
     * Runs each time liveStream changes; when the stream is enabled it builds the player, media
     * session, notification and cast button, and in every case it captures the embedded play and
     * pause buttons.
     */
    private fun setupPlayer() {
        viewModel.liveStream.value?.let { liveStream ->
            val information = liveStream.appSettings.livestreamInfo
            liveStreamChannel = liveStream

            // A disabled live stream leaves player null, so the full-screen dialog, onResume
            // restarts and the notification are all skipped.
            if (information.isEnabled) {
                player =
                    ExoPlayer.Builder(requireContext())
                        .build()
                binding.videoPlayer.player = player
                // Only requests landscape; the resulting configuration change is what opens the
                // full-screen dialog.
                binding.videoPlayer.findViewById<ImageView>(R.id.exo_fullscreen).setOnClickListener {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    fullscreenRequested = true
                }
                // The stream URL is played as HLS through a default data source.
                val dataSourceFactory = DefaultDataSource.Factory(requireContext())
                val videoSource =
                    HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(
                            MediaItem.fromUri(information.url)
                        )
                // playWhenReady starts playback once buffered; the explicit play below is skipped
                // when a cast session is already connected, so the stream is not played locally
                // and on the cast device at once.
                player!!.playWhenReady = true
                player!!.setMediaSource(videoSource)
                player!!.prepare()

                val castContext = (requireActivity() as MainActivity).castContext
                if (castContext == null || castContext.castState != CastState.CONNECTED) {
                    player!!.play()
                }

                // Playback controls from outside the app reach the player through this media
                // session, whose connector allows only stop, pause, play and play/pause.
                mediaSession = MediaSessionCompat(requireContext(), "HOPE_CHANNEL_MEDIA")

                mediaSessionConnector = MediaSessionConnector(mediaSession!!)
                mediaSessionConnector!!.setPlayer(player)
                mediaSession?.isActive = true
                mediaSessionConnector!!.setEnabledPlaybackActions(
                    PlaybackStateCompat.ACTION_STOP or
                            PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                )

                // Builds the playback notification on the given channel id, filled from the first
                // broadcast in the view model's list; title, text and subtext fall back to an
                // empty string, and there is no tap intent and no large icon.
                notificationManager = PlayerNotificationManager.Builder(
                    requireContext(),
                    notificationId,
                    "HOPE_CHANNEL_MEDIA_ID"
                )
                    .setChannelNameResourceId(R.string.app_name)
                    .setMediaDescriptionAdapter(object :
                        PlayerNotificationManager.MediaDescriptionAdapter {
                        override fun getCurrentContentTitle(player: Player): CharSequence {
                            return viewModel.broadcasts.value?.firstOrNull()?.episode?.title ?: ""
                        }

                        override fun createCurrentContentIntent(player: Player): PendingIntent? {
                            return null
                        }

                        override fun getCurrentContentText(player: Player): String? {
                            return viewModel.broadcasts.value?.firstOrNull()?.episode?.abstract ?: ""
                        }

                        override fun getCurrentSubText(player: Player): String? {
                            return viewModel.broadcasts.value?.firstOrNull()?.show?.title ?: ""
                        }

                        override fun getCurrentLargeIcon(
                            player: Player,
                            callback: PlayerNotificationManager.BitmapCallback
                        ): Bitmap? {
                            return null
                        }
                    })
                    .build()

                // Next and previous actions do not apply to a single live stream, so they are
                // turned off.
                notificationManager!!.setUseNextAction(false)
                notificationManager!!.setUsePreviousAction(false)
                notificationManager!!.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.main_color
                    )
                )
                notificationManager!!.setPlayer(player)

                // Same cast button wiring as in showFullscreenPlayer: the stub text and image
                // forward taps to the route button, and visibility follows the cast state.
                val castButton = binding.videoPlayer.findViewById<MediaRouteButton>(R.id.castMRB)
                castButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_cast_24))

                CastButtonFactory.setUpMediaRouteButton(requireContext(), castButton)
                binding.chromecastStubText.setOnClickListener {
                    castButton.performClick()
                }
                binding.chromecastStubImage.setOnClickListener {
                    castButton.performClick()
                }

                val castContextState = (requireActivity() as MainActivity).castContext
                if (castContextState == null || castContextState.castState != CastState.NO_DEVICES_AVAILABLE) {
                    castButton.visibility = View.VISIBLE
                }
                castContextState?.addCastStateListener { state ->
                    if (state == CastState.NO_DEVICES_AVAILABLE) {
                        castButton.visibility = View.GONE
                    } else {
                        if (castButton.visibility == View.GONE) {
                            castButton.visibility = View.VISIBLE
                        }
                    }
                }

                (requireActivity() as MainActivity).setVideoInfo(
                    liveStream.title,
                    "",
                    information.url
                )
            }
        }

        // Taken whether or not a player was built, so the cast callbacks can hide and show the
        // embedded controls.
        pauseButton = binding.videoPlayer.findViewById(R.id.exo_pause)
        playButton = binding.videoPlayer.findViewById(R.id.exo_play)
    }

    /**
     * With broadcasts it lays out player, month label, calendar and schedule and either refreshes
     * the shown day or, on first load, builds the calendar and schedule; with none it hides the
     * lists and lets the player fill the screen on black.
     */
    private fun updateSchedule() {
        val allBroadcasts = viewModel.broadcasts.value
        if (!allBroadcasts.isNullOrEmpty()) {
            // The layout chain is header, player, month label with a 16 margin, calendar, then
            // schedule ending 16 above the bottom; the player's bottom is cleared so the lists
            // take the remaining height.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.contentLayout)
            constraintSet.connect(
                binding.videoPlayer.id, ConstraintSet.TOP,
                binding.headerView.id, ConstraintSet.BOTTOM, 0
            )
            constraintSet.clear(binding.videoPlayer.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                binding.monthTV.id, ConstraintSet.TOP,
                binding.videoPlayer.id, ConstraintSet.BOTTOM, 16
            )
            constraintSet.connect(
                binding.calendarRV.id, ConstraintSet.TOP,
                binding.monthTV.id, ConstraintSet.BOTTOM, 0
            )
            constraintSet.connect(
                binding.scheduleRV.id, ConstraintSet.TOP,
                binding.calendarRV.id, ConstraintSet.BOTTOM, 0
            )
            constraintSet.connect(
                binding.scheduleRV.id, ConstraintSet.BOTTOM,
                binding.contentLayout.id, ConstraintSet.BOTTOM, 16
            )
            constraintSet.applyTo(binding.contentLayout)

            // An existing adapter means this is a refresh, for example after removePastBroadcasts,
            // so the list for currentDayOfYear is merged into the shown one rather than rebuilt.
            broadcastAdapter?.let { adapter ->
                Calendar.getInstance().let { calendar ->
                    val newBroadcastList = allBroadcasts.filter { isBroadcastOnDay(it, calendar) }
                    // For example old rows A, B, C and new rows B, C give shared B and C at
                    // indices 1 and 2, so the whole list is replaced; old rows A, B and new row B
                    // give index 1 twice, so one row is removed from the front.
                    val oldBroadcastList = adapter.broadcasts
                    if (newBroadcastList.any { it in oldBroadcastList }) {
                        // intersect keeps the order of the old list, so first and last are the
                        // earliest and latest shared rows as displayed.
                        val included = oldBroadcastList.intersect(newBroadcastList)
                        if (included.isNotEmpty()) {
                            val startIndex = oldBroadcastList.indexOf(included.first())
                            val endIndex = oldBroadcastList.indexOf(included.last())

                            // A single shared item gives equal indices; the ended rows before it go.
                            // Several shared items replace the whole list. With no shared item
                            // nothing changes, so an emptied day leaves the old rows in place.
                            if (startIndex == endIndex) {
                                repeat(startIndex) { adapter.removeItem(0) }
                            } else if (newBroadcastList.isNotEmpty()) {
                                adapter.updateBroadcasts(newBroadcastList.toMutableList())
                                binding.emptyGroup.hide()
                                binding.scheduleRV.show()
                            } else {
                                binding.emptyGroup.show()
                                binding.scheduleRV.hide()
                            }
                        }
                    }
                }
            } ?: Calendar.getInstance().let { calendar ->
                // First load: build the two-week calendar strip and the schedule of the selected day
                val twoWeeksDayList = arrayListOf<Date>()
                // Dates the calendar adapter gets as enabled, built from the count of broadcast
                // days.
                val enabledBroadcastDates = arrayListOf<Date>()

                // The end day of year of every broadcast; the distinct count decides how many
                // calendar days are enabled.
                val fullBroadcastDays = arrayListOf<Int>()
                allBroadcasts.forEach {
                    calendar.time = parseEndDate(it)

                    fullBroadcastDays.add(calendar[Calendar.DAY_OF_YEAR])
                }
                // Only the count is kept: with broadcasts ending on 3 distinct days, the first 3
                // of the 14 days from today are enabled, whatever days those broadcasts fall on.
                val existingBroadcastDays = fullBroadcastDays.distinct().size

                calendar.time = Date()
                // Fourteen consecutive days starting from now, each added before the calendar
                // moves one day on.
                for (i in 0..13) {
                    if (i < existingBroadcastDays) {
                        enabledBroadcastDates.add(calendar.time)
                    }
                    twoWeeksDayList.add(calendar.time)
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                }

                val calendarLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                calendarAdapter = CalendarAdapter(twoWeeksDayList.toList(), enabledBroadcastDates.toList(), this).also {
                    binding.calendarRV.adapter = it
                    binding.calendarRV.layoutManager = calendarLayoutManager
                    // On each scroll the month label shows the month of the first and last visible
                    // day, for example "March - April" across a month change or just "March"
                    // otherwise.
                    binding.calendarRV.setOnScrollChangeListener { _, _, _, _, _ ->
                        val firstVisibleDate = twoWeeksDayList[calendarLayoutManager.findFirstVisibleItemPosition()]
                        val lastVisibleDate = twoWeeksDayList[calendarLayoutManager.findLastVisibleItemPosition()]
                        val temporaryCalendar = Calendar.getInstance()
                        temporaryCalendar.time = firstVisibleDate
                        val monthFormat = SimpleDateFormat("LLLL", Locale.getDefault())
                        val firstMonthStr = capitalizeFirst(monthFormat.format(temporaryCalendar.time))
                        temporaryCalendar.time = lastVisibleDate
                        val lastMonthStr = capitalizeFirst(monthFormat.format(temporaryCalendar.time))

                        binding.monthTV.text = if (firstMonthStr != lastMonthStr) String.format("%s - %s", firstMonthStr, lastMonthStr) else firstMonthStr
                    }
                }

                // The calendar was moved 14 days on by the loop above and is reset to now, so the
                // first schedule shows today.
                calendar.time = Date()
                currentDayOfYear = calendar[Calendar.DAY_OF_YEAR]
                val broadcastsOnDay = allBroadcasts.filter { isBroadcastOnDay(it, calendar) }
                if (broadcastsOnDay.isNotEmpty()) {
                    broadcastAdapter = BroadcastAdapter(broadcastsOnDay).also {
                        binding.scheduleRV.adapter = it
                        binding.emptyGroup.hide()
                        binding.scheduleRV.show()
                    }
                } else {
                    binding.emptyGroup.show()
                    binding.scheduleRV.hide()
                }
            }

            // After either path the schedule list is shown unless the empty placeholder is
            // visible.
            if (binding.emptyGroup.visibility != View.VISIBLE) binding.scheduleRV.show()
            binding.calendarRV.show()
            binding.monthTV.show()
        } else {
            // No broadcasts: the lists are hidden and the player is stretched from the header to
            // the bottom of the layout on a black background.
            binding.scheduleRV.hide()
            binding.calendarRV.hide()
            binding.monthTV.hide()

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.contentLayout)

            constraintSet.connect(
                binding.videoPlayer.id, ConstraintSet.TOP,
                binding.headerView.id, ConstraintSet.BOTTOM, 0
            )
            constraintSet.connect(
                binding.videoPlayer.id, ConstraintSet.BOTTOM,
                binding.contentLayout.id, ConstraintSet.BOTTOM, 0
            )

            constraintSet.applyTo(binding.contentLayout)

            binding.contentLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),
                R.color.black
            ))
        }

        // Undoes the hide done while loading.
        binding.videoPlayer.show()
    }

    /**
     * Deactivates the session, stops and releases the player, detaches the notification and
     * releases the session; clearing player lets later null checks skip playback work.
     */
    private fun releasePlayer() {
        mediaSession?.isActive = false
        player?.playWhenReady = false
        player?.stop()
        player?.release()
        notificationManager?.setPlayer(null)
        mediaSession?.release()

        player = null
    }

    /**
     * Called as the fragment's release hook; it also stops orientation updates so no further
     * orientation requests reach the activity.
     */
    override fun release() {
        releasePlayer()
        orientationListener.disable()
    }

    /**
     * Both timers stop while the fragment is not in the foreground; onResume schedules new ones.
     */
    override fun onPause() {
        super.onPause()
        timer.cancel()
        analyticsTimer?.cancel()
    }

    /**
     * Registers as cast listener, schedules pruning of past broadcasts every 10 seconds and an
     * analytics event every 20 seconds, each starting after one period, and resumes local
     * playback.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).castListener = this
        // The non-daemon timer runs removePastBroadcasts on its own thread, and the resulting list
        // change reaches updateSchedule through the broadcasts observer.
        timer = Timer("TimeChecker", false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                viewModel.removePastBroadcasts()
            }
        }, 10000, 10000)
        // Cancelled first in case a timer from an earlier resume or from onSessionEnded is still
        // running.
        analyticsTimer?.cancel()
        analyticsTimer = Timer("AnalyticsTimer", false)
        analyticsTimer!!.schedule(object : TimerTask() {
            override fun run() {
                viewModel.trackEvent("player_timer", hashMapOf())
            }
        }, 20000, 20000)

        // Reactivates the session and restarts playback after a pause, unless a cast session is
        // connected, as setupPlayer checks, so a live cast is not doubled by local audio.
        if (mediaSession != null) {
            mediaSession!!.isActive = true
        }
        if (player != null && (requireActivity() as MainActivity).castContext?.castState != CastState.CONNECTED) {
            player!!.prepare()
            player!!.play()
        }
    }

    /**
     * Called when casting starts: it records the device, shows the casting notice in the embedded
     * and any full-screen view, pauses local playback and stops the analytics events.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun setDeviceName(deviceName: String?) {
        castDeviceName = deviceName
        isCasting = true

        analyticsTimer?.cancel()

        binding.chromecastGroup.show()
        binding.chromecastStubText.text = getString(R.string.cast_casting_to_device, deviceName)

        fullscreenChromecastGroup?.show()
        fullscreenChromecastStubText?.text = getString(R.string.cast_casting_to_device, deviceName)

        player?.pause()

        // While casting, rotation is ignored and the screen stays portrait, so the full-screen
        // dialog is not opened by turning the device.
        orientationListener.disable()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The embedded controls are hidden at once, without fading, so local playback cannot be
        // started during the cast.
        playButton?.hideInstantly()
        pauseButton?.hideInstantly()
    }

    /**
     * Called when casting ends: it restarts the analytics events, hides the casting notices, turns
     * rotation handling back on and shows the controls again without resuming playback.
     */
    override fun onSessionEnded() {
        // Replaces the timer from onResume, so events are not tracked twice.
        analyticsTimer?.cancel()
        analyticsTimer = Timer("AnalyticsTimer", false)
        analyticsTimer!!.schedule(object : TimerTask() {
            override fun run() {
                viewModel.trackEvent("player_timer", hashMapOf())
            }
        }, 20000, 20000)

        binding.chromecastGroup.hide()
        fullscreenChromecastGroup?.hide()

        // Cleared so a full-screen dialog opened later does not show the casting notice.
        isCasting = false

        orientationListener.enable()

        playButton?.showInstantly()
        pauseButton?.showInstantly()
    }
}

/*
 * Plays one episode with an ExoPlayer, a media session and a playback notification, and lists its
 * links, downloads and recommended episodes. Everything hangs off the view model's episode stack:
 * the observer takes its top as episodeInfo, then setupPlayer builds a new player, analytics timer
 * and cast button for it. Turning to landscape moves the same player into a fullscreen dialog
 * through PlayerView.switchTargetView, and dismissing the dialog moves it back. Downloads run as
 * WorkManager jobs tagged and named by the id the adapter passes, and their progress updates the
 * adapter row by position. MainActivity calls back through the cast listener methods, which pause
 * local playback and lock its controls while casting and unlock them afterwards; a small observer
 * class at the top wraps a function as a LiveData Observer.
 */
package de.garsanix.hopechannel.components.episode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.ui.adapters.DownloadAdapter
import app.ui.adapters.EpisodeCardAdapter
import app.ui.adapters.LinkAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.PendingIntent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.binding.EpisodeDetailBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastState
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.core.database.model.DownloadState
import de.garsanix.hopechannel.core.network.DownloadMediaWorkManager
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import de.garsanix.hopechannel.core.network.models.responses.EpisodeMediaLinks
import de.garsanix.hopechannel.core.network.models.responses.MediaLinkMp3
import de.garsanix.hopechannel.core.network.models.responses.MediaLinkMp4Sd
import de.garsanix.hopechannel.core.network.models.responses.MediaLinksItem
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.utils.extension.observe
import decoration.DividerDecoration
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import extensions.disable
import extensions.enable
import extensions.fadeIn
import extensions.fadeOut
import extensions.hide
import extensions.showDelayed
import extensions.show
import java.util.Timer
import java.util.TimerTask

// Adapts a Kotlin function to a LiveData Observer.
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * Hands every emitted value straight to the wrapped function, whose parameter type accepts
     * null.
     */
    override fun onChanged(value: T) = function(value)
    /**
     * Equality follows the wrapped function object, so two wrappers around the same function
     * compare equal; anything that is not both an Observer and a FunctionAdapter is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is Observer<*>) return false
        if(other !is FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Hashes the wrapped function so hashCode agrees with equals.
     */
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}

/**
 * Acts as listener for recommended-episode card clicks, for cast session events from MainActivity
 * and for download row actions from DownloadAdapter.
 */
class EpisodeFragment
  :
  BaseFragment(R.layout.fragment_episode),
  EpisodeCardAdapter.EpisodeInfoClickListener,
  MainActivity.CastListener,
  DownloadAdapter.DownloadListener {

  // Obtained through Koin's sharedViewModel, so it lives in the activity's ViewModel store and is
  // the same instance for other fragments of that activity.
  internal val episodeViewModel: EpisodeViewModel by sharedViewModel()
  private lateinit var binding: EpisodeDetailBinding

  // Null until setupPlayer first runs; replaced by setupPlayer and onSessionEnded, cancelled by
  // setDeviceName and onDestroy.
  private var analyticsTimer: Timer? = null

  // A new dialog is created by each showFullscreenPlayer call; the field keeps the last one after
  // dismissal, which is why onConfigurationChanged also checks isShowing.
  private var fullscreenDialog: Dialog? = null

  // These three point into the fullscreen dialog's layout; the dismiss listener clears the two
  // cast views, while playerView keeps the last dialog's view so the player can be switched back
  // from it.
  private var chromecastGroup: Group? = null
  private var chromecastStubTv: TextView? = null
  private var playerView: PlayerView? = null

  // Episode currently on screen. Player setup, notification text, downloads and navigation all
  // dereference it with !!, so the episodes observer or the back callback must have set it first.
  private var episodeInfo: EpisodeInfo? = null
  // Rebuilt by every setupPlayer call; the code paths that switch episodes stop and release the
  // old instance before that.
  private var player: ExoPlayer? = null

  // Bound to the main looper, so the progress runnable reads the player on the main thread.
  private val handler = Handler(Looper.getMainLooper())
  private var progressRunnable: Runnable? = null

  private var mediaSession: MediaSessionCompat? = null
  private var mediaSessionConnector: MediaSessionConnector? = null

  // Last playback percentage, written by the progress loop and on seeks.
  private var progress: Long = 0L

  private var playerNotificationManager: PlayerNotificationManager? = null
  private lateinit var orientationListener: OrientationEventListener
  // Kept so a fullscreen dialog opened while casting can name the device.
  private var castDeviceName: String? = null
  private val notificationId = 8644

  // Controls of the inline player view; looked up in initViews and again in setupPlayer, and
  // enabled or disabled by the cast callbacks.
  private var pauseButton: ImageView? = null
  private var playButton: ImageView? = null

  // True from setDeviceName until onSessionEnded; showFullscreenPlayer reads it to decide whether
  // the dialog shows the casting overlay.
  private var casting: Boolean = false
  private lateinit var mediaFormats: List<String>
  // Assigned only when the episode has at least one downloadable link; download callbacks and the
  // download observer use it, so it must be assigned before they run.
  internal lateinit var downloadAdapter: DownloadAdapter
  private lateinit var mediaLinks: EpisodeMediaLinks
  // Chosen in setupPlayer (HLS, else HD MP4, else SD MP4) and handed to MainActivity.setVideoInfo
  // together with the title and small image.
  private var preferredVideoLink: String? = null

  // Moves the running player into a translucent full-screen dialog that shows the episode title
  // and summary and hides the system bars. Dismissing it moves the player back to the inline view
  // and locks the activity to portrait. Nothing happens while no player exists.
  @SuppressLint("SourceLockedOrientationActivity")
  private fun showFullscreenPlayer() {
    if (player != null) {
      fullscreenDialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
      (requireActivity() as MainActivity).showFab()
      fullscreenDialog?.let { dialog ->
        dialog.setContentView(R.layout.dialog_player_fullscreen_with_info_and_tracker)

        // API 30 and later hide the bars through the insets controller; older versions use
        // systemUiVisibility flags, where IMMERSIVE_STICKY hides swiped-in bars again.
        dialog.window!!.let { window ->
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let { controller ->
              controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
              // Bars swiped in appear only transiently and hide again by themselves.
              controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
          } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
              View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
              View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
              View.SYSTEM_UI_FLAG_FULLSCREEN or
              View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
          }
        }

        playerView = dialog.findViewById(R.id.videoPlayer)
        chromecastGroup = dialog.findViewById(R.id.chromecastGroup)
        chromecastStubTv = dialog.findViewById(R.id.chromecastStubTV)

        // The dialog is new each time, so its cast overlay has to be set from the current casting
        // flag and device name.
        if (casting) {
          chromecastGroup?.show()
          chromecastStubTv?.text = getString(R.string.cast_casting_to_device, castDeviceName)
        } else {
          chromecastGroup?.hide()
        }

        // The local pauseButton and playButton below belong to the dialog's player view and shadow
        // the fields of the same names, which stay bound to the inline player.
        playerView!!.let { playerView ->

          val pauseButton = playerView.findViewById<ImageView>(R.id.exo_pause)
          val playButton = playerView.findViewById<ImageView>(R.id.exo_play)

          pauseButton?.setOnClickListener {
            pauseButton.fadeOut()
            playButton.fadeIn()
            player?.pause()
          }

          playButton?.setOnClickListener {
            pauseButton.fadeIn()
            playButton.fadeOut()
            player?.play()
          }

          playerView.findViewById<ImageView>(R.id.exo_fullscreen).let { fullscreen ->
            fullscreen.setImageDrawable(
              ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_baseline_fullscreen_exit_24
              )
            )
            // Dismissing runs the dismiss listener set further down, which returns the player to
            // the inline view.
            fullscreen.setOnClickListener {
              fullscreenDialog!!.dismiss()
            }
          }

          // Replay seeks to the start and plays again.
          playerView.findViewById<ImageView>(R.id.exo_replay).setOnClickListener {
            player!!.seekTo(0)
            player!!.play()
          }
          playerView.findViewById<TextView>(R.id.header_tv).text = episodeInfo!!.title
          playerView.findViewById<TextView>(R.id.info_tv).text = episodeInfo!!.abstract

          // Clears the dialog's cast views so setDeviceName and onSessionEnded stop updating them,
          // switches the player back to the inline view and forces portrait.
          fullscreenDialog!!.setOnDismissListener {
            chromecastGroup = null
            chromecastStubTv = null
            PlayerView.switchTargetView(player!!, this.playerView, binding.videoPlayer)
            (requireActivity() as MainActivity).hideFab()
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
          }
        }

        // switchTargetView detaches the player from the inline view and attaches it to the
        // dialog's view without rebuilding it, so playback continues where it was.
        PlayerView.switchTargetView(player!!, binding.videoPlayer, playerView)

        // Cast
        val cast = binding.videoPlayer.findViewById<MediaRouteButton>(R.id.castMRB)
        // Sets up the inline view's cast button and registers a cast state listener in the same
        // way setupPlayer does.
        cast.setRemoteIndicatorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_cast_24))

        CastButtonFactory.setUpMediaRouteButton(requireContext(), cast)
        binding.chromecastStubText.setOnClickListener { cast.performClick() }
        binding.chromecastStubImage.setOnClickListener { cast.performClick() }

        // Visible unless no devices are available; with no cast context the state is null, which
        // also differs from NO_DEVICES_AVAILABLE and so shows the button.
        if ((requireActivity() as MainActivity).castContext?.castState != CastState.NO_DEVICES_AVAILABLE) {
          cast.visibility = View.VISIBLE
        }

        (requireActivity() as MainActivity).castContext?.addCastStateListener { state ->
          if (state == CastState.NO_DEVICES_AVAILABLE) {
            cast.visibility = View.GONE
          } else if (cast.visibility == View.GONE) {
            cast.visibility = View.VISIBLE
          }
        }

        preferredVideoLink?.let { link ->
          (requireActivity() as MainActivity).setVideoInfo(episodeInfo!!.title, episodeInfo!!.image.small?.url, link)
        }
        // Shown only after the player has been switched, so the dialog opens with the video
        // already attached.
        dialog.show()
      }
    }
  }

  // Builds a fresh ExoPlayer for episodeInfo and wires it to the inline view, an error toast, the
  // analytics timer, a media session, the notification, progress tracking and the cast button.
  // Requires episodeInfo; the player and mediaSession fields are overwritten, so callers stop and
  // release the old player first.
  private fun setupPlayer() {
    // Analytics ticks report the episode id from the navigation arguments, not episodeInfo, so the
    // id stays the same after moving to another episode on this page.
    val args = EpisodeFragmentArgs.fromBundle(requireArguments())

    binding.videoPlayer.findViewById<ImageView>(R.id.exo_fullscreen)
      .setOnClickListener {
        // Only requests landscape; the fullscreen dialog opens from onConfigurationChanged once
        // the landscape configuration arrives.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
      }

    val dataSourceFactory = DefaultHttpDataSource.Factory()

    player = ExoPlayer.Builder(requireContext()).build()

    player?.let {
      binding.videoPlayer.player = it

      mediaLinks = episodeInfo!!.mediaLinks
      // Stream choice: HLS if it has a URL, else HD MP4, else SD MP4. With hls null and an HD URL
      // present, a progressive HD source is built; if no link has a URL, the SD branch throws on
      // !!.
      val mediaSource = when {
        mediaLinks.hls?.url != null -> {
          preferredVideoLink = mediaLinks.hls?.url!!
          HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(preferredVideoLink!!))
        }

        mediaLinks.mp4Hd?.url != null -> {
          preferredVideoLink = mediaLinks.mp4Hd?.url!!
          ProgressiveMediaSource
            .Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(mediaLinks.mp4Hd?.url!!))
        }

        else -> {
          preferredVideoLink = mediaLinks.mp4Sd?.url!!
          ProgressiveMediaSource
            .Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(mediaLinks.mp4Sd?.url!!))
        }
      }

      // Errors only show a toast; the player is not rebuilt or retried.
      it.addListener(object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
          Toast.makeText(requireContext(), R.string.error_retrieving_content, Toast.LENGTH_LONG).show()
        }
      })

      // Fires every 20 s after an initial 20 s delay. It runs on the timer's own thread, not the
      // main thread. It is stopped through cancel in setDeviceName, before it is replaced here, and
      // in onDestroy.
      analyticsTimer?.cancel()
      analyticsTimer = Timer("AnalyticsTimer", false)
      analyticsTimer!!.schedule(object : TimerTask() {
        override fun run() {
          episodeViewModel.trackEvent(
            "player_timer",
            hashMapOf("video_id" to args.episodeId)
          )
        }
      }, 20000L, 20000L)

      it.setMediaSource(mediaSource)
      it.prepare()

      val castContext = (requireActivity() as MainActivity).castContext

      // Starts playing unless a cast session is connected; a null cast context counts as not
      // connected.
      if (!(castContext != null && castContext.castState == CastState.CONNECTED)) {
        player!!.play()
      }

      // The connector lets media buttons and system controls drive this player through the
      // session.
      mediaSession = MediaSessionCompat(requireContext(), "HOPE_CHANNEL_MEDIA")
      mediaSessionConnector = MediaSessionConnector(mediaSession!!)
      mediaSessionConnector!!.setPlayer(player)
      mediaSession?.isActive = true

      // Only one item is queued, so every window index gets the same title and summary from
      // episodeInfo.
      mediaSessionConnector!!.setQueueNavigator(object : TimelineQueueNavigator(mediaSession!!) {
        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
          val builder = MediaDescriptionCompat.Builder()
          return builder.setTitle(episodeInfo!!.title).setDescription(episodeInfo!!.abstract).build()
        }
      })

      playerNotificationManager = PlayerNotificationManager.Builder(
        requireContext(),
        notificationId,
        "HOPE_CHANNEL_MEDIA_ID"
      ).setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
        // No content intent and no large icon are given, so the notification opens nothing when
        // tapped and shows no artwork.
        override fun createCurrentContentIntent(player: Player): PendingIntent? = null

        override fun getCurrentContentText(player: Player): String = episodeInfo!!.abstract

        override fun getCurrentLargeIcon(
          player: Player,
          callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? = null

        override fun getCurrentContentTitle(player: Player): String = episodeInfo!!.title

        override fun getCurrentSubText(player: Player): String = episodeInfo!!.title
      }).build()

      // Next and previous are hidden because the queue holds a single item.
      playerNotificationManager?.setUseNextAction(false)
      playerNotificationManager?.setUsePreviousAction(false)
      playerNotificationManager?.setColor(ContextCompat.getColor(requireContext(), R.color.main_color))
      playerNotificationManager?.setPlayer(player)

      (requireActivity() as MainActivity).castListener = this

      // Runs a one-second progress loop only while the player is playing in READY state; every
      // other state change stops it.
      player!!.addAnalyticsListener(object : AnalyticsListener {

        // Recomputes the playback progress in percent every second while playing
        private fun startTracking() {
          // Removes any earlier runnable first so two loops never run at once.
          stopTracking()
          progressRunnable = Runnable {
            // Percent of the current position, truncated by integer division: 45000 ms of 180000
            // ms gives 25. Duration is C.TIME_UNSET, a large negative value, until it is known, so
            // early readings can be negative.
            val newProgress = player!!.currentPosition * 100 / player!!.duration
            if (progress != newProgress) {
              progress = newProgress
            }
            // Reposts itself, forming a loop that lasts until stopTracking removes it.
            handler.postDelayed(progressRunnable!!, 1000)
          }
          handler.postDelayed(progressRunnable!!, 1000)
        }

        private fun stopTracking() {
          if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable!!)
            progressRunnable = null
          }
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
          // Starts tracking only when none is running, so repeated READY events do not restart the
          // loop.
          if (player!!.isPlaying && state == Player.STATE_READY) {
            if (progressRunnable == null) {
              startTracking()
            }
          } else {
            if (player!!.isPlaying) {
              stopTracking()
            } else {
              stopTracking()
            }
          }
        }

        override fun onPositionDiscontinuity(
          eventTime: AnalyticsListener.EventTime,
          oldPosition: Player.PositionInfo,
          newPosition: Player.PositionInfo,
          reason: Int
        ) {
          // A seek recomputes the percentage at once with the loop's formula instead of waiting
          // for the next tick.
          progress = player!!.currentPosition * 100 / player!!.duration
          super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)
        }
      })

      // Cast
      val cast = binding.videoPlayer.findViewById<MediaRouteButton>(R.id.castMRB)
      // Uses the player library's cast icon on the inline view's route button, which the stub text
      // and image also click through to.
      cast.setRemoteIndicatorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_cast_24))

      CastButtonFactory.setUpMediaRouteButton(requireContext(), cast)
      binding.chromecastStubText.setOnClickListener { cast.performClick() }
      binding.chromecastStubImage.setOnClickListener { cast.performClick() }

      if ((requireActivity() as MainActivity).castContext?.castState != CastState.NO_DEVICES_AVAILABLE) {
        cast.visibility = View.VISIBLE
      }

      (requireActivity() as MainActivity).castContext?.addCastStateListener { state ->
        if (state == CastState.NO_DEVICES_AVAILABLE) {
          cast.visibility = View.GONE
        } else if (cast.visibility == View.GONE) {
          cast.visibility = View.VISIBLE
        }
      }

      // Gives MainActivity the title, small image URL and chosen stream URL of the current
      // episode.
      preferredVideoLink?.let { link ->
        (requireActivity() as MainActivity).setVideoInfo(episodeInfo!!.title, episodeInfo!!.image.small?.url, link)
      }

      // Looked up again so the fields match the inline player view after setup.
      pauseButton = binding.videoPlayer.findViewById(R.id.exo_pause)
      playButton = binding.videoPlayer.findViewById(R.id.exo_play)
    }
  }

  // Binds the view, starts loading the episode named by the navigation argument, and installs
  // back, orientation and play/pause handling. The player itself is built later, when the episodes
  // observer fires.
  override fun initViews(view: View) {
    binding = EpisodeDetailBinding.bind(view)
    binding.channelText.text = (activity as MainActivity).channelTitle
    episodeViewModel.loadEpisode(EpisodeFragmentArgs.fromBundle(requireArguments()).episodeId)
    mediaFormats = listOf(
      getString(R.string.mp4_mobile),
      getString(R.string.aac_audio),
      getString(R.string.mp3_audio)
    )

    // Back walks the episodes opened on this page before it leaves the page.
    requireActivity().onBackPressedDispatcher.addCallback(this, true) {

      // Drops the shown episode from the stack. An empty stack leaves the page; otherwise the new
      // top is shown with a new player. Example: stack [A, B] with B shown pops to [A], so A gets
      // a new player and its title and description.
      episodeViewModel
        .episodes.value?.pop()

      if (episodeViewModel
          .episodes.value.isNullOrEmpty()
      ) {
        findNavController().navigateUp()
      } else {

        // A top equal to the episode on screen means there is nothing else to go back to on this
        // page, so back leaves instead of rebuilding the same player.
        if (episodeInfo?.id == episodeViewModel
            .episodes.value?.peek()?.id
        ) {
          findNavController().navigateUp()
          return@addCallback
        }

        episodeInfo = episodeViewModel
          .episodes.value?.peek()
        // The old player is stopped and released before setupPlayer overwrites the field.
        player?.stop()
        player?.release()
        setupPlayer()

        binding.titleText.text = episodeInfo!!.title
        binding.description.text = episodeInfo!!.abstract
      }
    }

    binding.backImage.setOnClickListener {
      findNavController().navigateUp()
    }

    // Buckets the sensor angle into quadrants: 60 to 119 is 1, 150 to 209 is 2, 240 to 299 is 3
    // and anything else, such as 130 or 350, is 0. Only lastOrientation is updated. The listener
    // is enabled here and in onSessionEnded and disabled while casting and in release.
    orientationListener = object : OrientationEventListener(requireContext()) {

      override fun onOrientationChanged(orientation: Int) {
        val currentOrientation = when (orientation) {
          in 60..119 -> 1
          in 150..209 -> 2
          in 240..299 -> 3
          else -> 0
        }
        if (lastOrientation != currentOrientation && orientation != ORIENTATION_UNKNOWN
        ) {
          lastOrientation = currentOrientation
        }
      }

      // Starts at -1 so the first known reading always differs and is stored.
      private var lastOrientation = -1
    }

    orientationListener.enable()

    pauseButton = binding.videoPlayer.findViewById(R.id.exo_pause)
    playButton = binding.videoPlayer.findViewById(R.id.exo_play)

    // The play button starts hidden because setupPlayer starts playback at once unless casting.
    playButton?.fadeOut()

    // Each click swaps which of the two inline buttons is visible and drives the player to match.
    playButton?.setOnClickListener {
      pauseButton?.fadeIn()
      playButton?.fadeOut()
      player?.play()
    }

    pauseButton?.setOnClickListener {
      player?.pause()
      pauseButton?.fadeOut()
      playButton?.fadeIn()
    }
  }

  // Registers the observers of view model state; the episodes observer does all per-episode setup.
  override fun onViewInitialized() {
    super.onViewInitialized()

    observe(episodeViewModel.loadingEvent) {
      if (it == true) {
        // A true value opens the network error screen.
        findNavController().navigate(R.id.networkErrorFragment)
      }
    }

    observe(episodeViewModel.episodes) {

      // The top of the stack is taken as the current episode. The !! fails if the stack is null,
      // though an empty stack fails on peek() as well.
      episodeInfo = episodeViewModel.episodes.value!!.peek()
      // Runs on every emission, so each new episode on the stack gets its own player.
      setupPlayer()

      binding.titleText.text = episodeInfo!!.title
      // After the texts are set, the activity is allowed full sensor rotation so turning the
      // device reaches onConfigurationChanged and the fullscreen player.
      binding.description.text = episodeInfo!!.abstract
      (requireActivity() as MainActivity).requestedOrientation =
        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

      episodeInfo!!.let { episode ->

        if (episode.links.isEmpty()) {
          // The links section is hidden entirely when the episode has none.
          binding.linksRV.hide()
          binding.linksTitleTV.hide()
        } else {
          binding.linksRV.show()
          binding.linksTitleTV.show()
          val divider = ContextCompat.getDrawable(requireContext(), R.drawable.bg_divider)
          binding.linksRV.addItemDecoration(DividerDecoration(divider))
          binding.linksRV.adapter = LinkAdapter(episode.links)
        }

        // Order is SD video, then MP3, leaving out a missing one. checkDownloading and
        // startDownloading index the same filtered list by position.
        val downloadList = listOf(
          MediaLinksItem.fromMp4Sd(episodeInfo!!.mediaLinks.mp4Sd),
          MediaLinksItem.fromMp3(episodeInfo!!.mediaLinks.mp3)
        ).filterNotNull()

        // With neither an SD video nor an MP3 link, the downloads section is hidden and
        // downloadAdapter stays unassigned.
        if (downloadList.isEmpty()) {
          binding.downloadsRV.hide()
          binding.downloadsTitleTV.hide()
        } else {
          binding.downloadsRV.show()
          binding.downloadsTitleTV.show()
          val divider = ContextCompat.getDrawable(requireContext(), R.drawable.bg_divider)
          binding.downloadsRV.addItemDecoration(DividerDecoration(divider))
          // The adapter gets this fragment as listener, so row actions come back to the
          // DownloadListener overrides below together with the row position.
          downloadAdapter = DownloadAdapter(downloadList, this)
          binding.downloadsRV.adapter = downloadAdapter
        }
      }
    }

    observe(episodeViewModel.recommendedEpisodes) { list ->

      if (list.isNotEmpty()) {
        // Card clicks arrive in onEpisodeInfoClick; an empty list hides the section.
        binding.recommendedEpisodesRV.adapter = EpisodeCardAdapter(list, this)
      } else {
        binding.recommendedEpisodesRV.hide()
        binding.recommendedEpisodesTitleTV.hide()
      }
    }

    observe(episodeViewModel.loadingState) { loading ->
      if (loading) {
        binding.progressLayout.showDelayed(1000)
      } else {
        binding.progressLayout.hide()
      }
    }

    observe(episodeViewModel.download) { download ->

      if (download != null && download.state == DownloadState.DOWNLOADED) {
        // Marks the row matching the stored download's media type, for example after
        // checkDatabaseEntity finds a finished "mp3" file.
        downloadAdapter.showDownloaded(download.mediaType)
      }
    }
  }

  // Stops and releases the current player before selecting the clicked episode, since setupPlayer
  // overwrites the field. The season argument is not used.
  override fun onEpisodeInfoClick(id: String, season: SeasonInfo?) {
    player?.stop()
    player?.release()
    episodeViewModel.selectEpisode(id)
  }

  // Cancels every job tagged with id and puts the row back into its not-downloading state.
  override fun onCancelDownload(id: String, position: Int) {
    WorkManager
      .getInstance(requireContext())
      .cancelAllWorkByTag(id)
    downloadAdapter.resetDownloadState(position)
  }

  // Shows the state of a download that may already be running: the position is mapped onto the
  // same SD-then-MP3 list the adapter was built from, and all work tagged id is observed. Example:
  // with only an MP3 link, position 0 is the MP3 and mediaType is "mp3".
  override fun checkDownloading(id: String, position: Int) {
    val mediaLink = listOfNotNull(
      episodeInfo!!.mediaLinks.mp4Sd,
      episodeInfo!!.mediaLinks.mp3
    )[position]
    val mediaType =
      when (mediaLink) {
        is MediaLinkMp4Sd -> "mp4-sd"
        is MediaLinkMp3 -> "mp3"
        else -> ""
      }

    // Tied to the fragment's lifecycle, so updates stop once the fragment is destroyed.
    WorkManager
      .getInstance(requireContext())
      .getWorkInfosByTagLiveData(id)
      .observe(this) { workInfos ->

        if (workInfos.isNotEmpty()) {
          // Only the first job with this tag is looked at.
          val firstInfo = workInfos.firstOrNull()

          firstInfo?.let {
            if (firstInfo.state != WorkInfo.State.CANCELLED) {

              when (firstInfo.state) {

                WorkInfo.State.CANCELLED,
                WorkInfo.State.BLOCKED -> {
                  // Resets the row, stops observing this tag and deletes the stored download
                  // record.
                  downloadAdapter.resetDownloadState(position)
                  WorkManager
                    .getInstance(requireContext())
                    .getWorkInfosByTagLiveData(id)
                    .removeObservers(this)
                  episodeViewModel.deleteDownload(id, requireContext())
                }

                // Like the blocked case, but also tells the user the download failed.
                WorkInfo.State.FAILED -> {
                  downloadAdapter.resetDownloadState(position)
                  WorkManager
                    .getInstance(requireContext())
                    .getWorkInfosByTagLiveData(id)
                    .removeObservers(this)
                  Toast.makeText(
                    requireContext(),
                    getString(R.string.video_cant_be_downloaded),
                    Toast.LENGTH_LONG
                  ).show()
                  episodeViewModel.deleteDownload(id, requireContext())
                }

                WorkInfo.State.SUCCEEDED -> {
                  // Looks up the stored download by episode id and media type ("mp4-sd" or "mp3"),
                  // so the download observer marks the row as downloaded.
                  episodeViewModel.checkDatabaseEntity(episodeInfo!!.id, mediaType, requireContext())
                }

                else -> {

                  // Progress only counts when the worker marks it as in progress; a missing value
                  // reads as 0.
                  if (firstInfo.progress.getString("WORK_TYPE") == "WORK_IN_PROGRESS") {
                    val progressValue =
                      firstInfo.progress
                        .getInt("WORK_PROGRESS_VALUE", 0)
                    downloadAdapter.showDownloadProgress(position, progressValue)
                  }
                }
              }
            }
          }
        }
      }
  }

  // Landscape opens the fullscreen dialog unless one is already showing; portrait dismisses it;
  // other orientations change nothing.
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    when (newConfig.orientation) {
      Configuration.ORIENTATION_LANDSCAPE -> {

        if (!(fullscreenDialog != null && fullscreenDialog!!.isShowing)) {
          showFullscreenPlayer()
        }
      }
      Configuration.ORIENTATION_PORTRAIT -> {
        fullscreenDialog?.dismiss()
      }
    }
  }

  // The timer thread is not a daemon and keeps firing until cancelled, so it is stopped before the
  // session and player are released.
  override fun onDestroy() {
    analyticsTimer?.cancel()
    mediaSession?.release()
    player?.release()
    super.onDestroy()
  }

  // prepare is needed again because release() stops the player, and a stopped player does not play
  // until it is prepared.
  override fun onResume() {
    super.onResume()
    mediaSession?.isActive = true
    player?.prepare()
    player?.play()
  }

  // Opens the downloads screen with the episode id and the chosen format.
  override fun onPlayMedia(mediaFormat: String) {
    findNavController()
      .navigate(
        EpisodeFragmentDirections.actionToDownloads(episodeInfo!!.id, mediaFormat)
      )
  }

  // Enqueues a DownloadMediaWorkManager job for the link at downloadPosition and mirrors its
  // progress into that adapter row. url must not be null, since it is dereferenced with !! to
  // build the file name.
  override fun startDownloading(
    url: String?,
    id: String,
    downloadPosition: Int
  ) {
    val mediaLink = listOfNotNull(
      episodeInfo!!.mediaLinks.mp4Sd,
      episodeInfo!!.mediaLinks.mp3
    )[downloadPosition]
    // File size in bytes from the matching link type; it is turned into whole MiB below.
    val size = when (mediaLink) {
      is MediaLinkMp4Sd -> mediaLink.fileSize
      is MediaLinkMp3 -> mediaLink.fileSize
      else -> 0L
    }
    val mediaType = when (mediaLink) {
      is MediaLinkMp4Sd -> "mp4-sd"
      is MediaLinkMp3 -> "mp3"
      else -> ""
    }

    val workData = Data.Builder()

    // The file name is the title plus the URL's extension: "Talk" with ".../a.mp4" gives
    // "Talk.mp4". A URL without a dot gives lastIndexOf -1, so substring starts at 0 and the whole
    // URL is used as the extension.
    val parameters = listOf(
      Pair("WORK_DATA_MEDIA_URL", url),
      Pair(
        "WORK_DATA_NAME",
        "${episodeInfo!!.title}.${url!!.substring(
          url.lastIndexOf('.')
            .plus(1)
        )}"
      ),
      Pair("WORK_MEDIA_TYPE", mediaType),
      Pair("WORK_MEDIA_TITLE", episodeInfo!!.title),
      Pair("WORK_MEDIA_ID", episodeInfo!!.id),
      Pair("WORK_MEDIA_SHOW_TITLE", episodeInfo!!.title),
      Pair("WORK_MEDIA_DESCRIPTION", episodeInfo!!.abstract),
      Pair(
        "WORK_MEDIA_IMAGE_URL",
        if (episodeInfo!!.image.small != null) {
          // The image falls back from small to medium to large, and to an empty string when none
          // exists.
          episodeInfo!!.image.small!!.url
        } else {
          if (episodeInfo!!.image.medium != null) episodeInfo!!.image.medium!!.url
          else {
            if (episodeInfo!!.image.large != null) episodeInfo!!.image.large!!.url
            else ""
          }
        }
      ),
      Pair("WORK_MEDIA_SIZE", size / 1024 / 1024),
      Pair("WORK_MEDIA_TAG", id)
    )

    // Data.Builder.put keeps each value's runtime type, so the size is stored as a Long and the
    // rest as strings.
    parameters.forEach { pair ->
      workData.put(pair.first, pair.second)
    }

    val inputData = workData.build()

    val worker = OneTimeWorkRequest
      .Builder(DownloadMediaWorkManager::class.java)
      .setInputData(inputData)
      .addTag(id)
      .build()

    // The request is tagged with id, so checkDownloading and onCancelDownload can find it later by
    // tag, and is unique work named id, which the downloads screen observes and cancels.
    WorkManager
      .getInstance(requireContext())
      .enqueueUniqueWork(id, ExistingWorkPolicy.KEEP, worker)

    // Follows this request by its id: FAILED and CANCELLED reset the row and delete the stored
    // record, and any other state shows progress when the worker reports it.
    WorkManager
      .getInstance(requireContext())
      .getWorkInfoByIdLiveData(worker.id)
      .observe(this) { workInfo ->
        when (workInfo?.state) {
          WorkInfo.State.FAILED -> {
            downloadAdapter.resetDownloadState(downloadPosition)
            Toast.makeText(
              requireContext(),
              getString(R.string.video_cant_be_downloaded),
              Toast.LENGTH_LONG
            ).show()
            episodeViewModel.deleteDownload(id, requireContext())
          }

          WorkInfo.State.CANCELLED -> {
            downloadAdapter.resetDownloadState(downloadPosition)
            episodeViewModel.deleteDownload(id, requireContext())
          }

          else -> {
            // The percentage falls back to 0 when the worker sets no value.
            if (workInfo?.progress?.getString("WORK_TYPE") == "WORK_IN_PROGRESS") {
              downloadAdapter.showDownloadProgress(
                downloadPosition,
                workInfo.progress.getInt("WORK_PROGRESS_VALUE", 0)
              )
            }
          }
        }
      }
  }

  // Undoes setDeviceName: restarts the analytics timer with a new 20 s delay, hides both cast
  // overlays, resumes orientation tracking and re-enables the local controls. Playback itself is
  // not resumed here.
  override fun onSessionEnded() {
    analyticsTimer?.cancel()
    analyticsTimer = Timer("AnalyticsTimer", false)
    analyticsTimer!!.schedule(object : TimerTask() {
      override fun run() {
        // The arguments are read on every tick, on the timer's thread.
        val args = EpisodeFragmentArgs.fromBundle(requireArguments())
        episodeViewModel.trackEvent(
          "player_timer",
          hashMapOf("video_id" to args.episodeId)
        )
      }
    }, 20000, 20000)

    binding.chromecastGroup.hide()
    chromecastGroup?.hide()
    casting = false
    orientationListener.enable()
    playButton?.enable()
    pauseButton?.enable()
  }

  // Deactivates the session, stops the player, which needs prepare again as onResume does, and
  // stops orientation events.
  override fun release() {
    mediaSession?.isActive = false
    player?.stop()
    orientationListener.disable()
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun setDeviceName(deviceName: String?) {
    // Kept so a fullscreen dialog opened later while casting can name the device.
    castDeviceName = deviceName
    // While casting, local playback is paused, analytics ticks stop and rotation is locked to
    // portrait. The local play and pause controls are disabled until onSessionEnded.
    casting = true
    binding.chromecastGroup.show()
    binding.chromecastStubText.text = getString(R.string.cast_casting_to_device, deviceName)
    // The dialog's views are null unless the fullscreen dialog is open, so these two calls do
    // nothing otherwise.
    chromecastGroup?.show()
    chromecastStubTv?.text = getString(R.string.cast_casting_to_device, deviceName)
    player?.pause()
    analyticsTimer?.cancel()
    orientationListener.disable()
    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    playButton?.disable()
    pauseButton?.disable()
  }
}

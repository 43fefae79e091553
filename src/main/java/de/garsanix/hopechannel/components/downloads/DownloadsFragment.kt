/*
 * Shows the downloads screen: finished episodes, downloads still running, a storage bar, and a
 * fullscreen dialog player for local files. initViews binds the views, reads optional navigation
 * arguments and asks the shared view model to load downloads. onViewInitialized then observes the
 * downloaded and in-progress lists, builds an adapter for each, and subscribes to WorkManager
 * status for every running item. Playback objects and the cast views sit in fields that are filled
 * when a dialog opens and cleared or released when it is dismissed, and the activity's cast
 * callbacks update those same fields. Swipes and remove actions delete files or cancel work, then
 * refresh the storage bar.
 */
package de.garsanix.hopechannel.components.downloads

import app.ui.adapters.EpisodeListAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.PendingIntent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import callbacks.SwipeToDeleteCallback
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.MediaItem
import app.binding.StorageBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.utils.ImageProcessor
import de.garsanix.hopechannel.utils.extension.observe
import extensions.hide
import extensions.show
import com.google.android.exoplayer2.upstream.DefaultDataSource
import java.io.File
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import database.DownloadItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DownloadsFragment : BaseFragment(R.layout.fragment_downloads),
    SwipeToDeleteCallback.SwipeListener,
    MainActivity.CastListener,
    EpisodeListAdapter.EpisodeActionListener {
    /**
     * Runs before the lists arrive. The two audio format labels are loaded here because
     * showFullscreenPlayer uses them to decide whether to show artwork, and the storage bar is
     * filled before any download data is known.
     */
    override fun initViews(view: View) {
        binding = StorageBinding.bind(view)
        audioFormats =
            arrayListOf(getString(R.string.aac_audio), getString(R.string.mp3_audio))

        val safeArgs = DownloadsFragmentArgs.fromBundle(requireArguments())
        // A scroll target is kept only when both id and format are present; if either is missing,
        // the list opens at the top.
        if (safeArgs.id != null && safeArgs.format != null) {
            selectedEpisodeId = safeArgs.id
            selectedFormat = safeArgs.format
        }
        updateStorageInfo()

        viewModel.getDownloads(requireContext())

        attachSwipeToDelete()

        binding.backImage.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onViewInitialized() {
        super.onViewInitialized()
        // Each emission replaces the adapter with a new one over the emitted list. A scroll target
        // must match both episodeId and mediaType, so a video and an mp3 download of the same
        // episode are separate rows and only one is chosen.
        observe(viewModel.downloaded) {
            adapter = EpisodeListAdapter(it, this)
            binding.downloadedEpisodesRV.adapter = adapter
            if (it.isNotEmpty()) {
                binding.emptyGroup.hide()
                binding.downloadedEpisodesRV.show()
                if (selectedEpisodeId != null) {
                    val finalIndex =
                        it.indexOfFirst { it1 -> it1.episodeId == selectedEpisodeId && it1.mediaType == selectedFormat }
                    // indexOfFirst gives -1 when the target is not in the list, and then no scroll
                    // happens.
                    if (finalIndex != -1)
                        binding.downloadedEpisodesRV.scrollToPosition(
                            finalIndex
                        )
                }
            }

            // The count is refreshed on every emission, including an empty list, which shows zero.
            binding.filesCount.text = getString(R.string.files_count, it.size)
        }
        observe(viewModel.inProgress) {
            when {
                (it.isNotEmpty()) -> {
                    binding.emptyGroup.hide()
                    binding.inProgressEpisodesRV.show()
                    inProgressAdapter = EpisodeListAdapter(it, this, true)
                    binding.inProgressEpisodesRV.adapter = inProgressAdapter
                    checkDownloading()
                }
                (it.isEmpty()) -> {
                    // The empty state is shown only when the downloaded list is empty as well; the
                    // !! expects downloaded to have a value by the time in-progress emits an empty
                    // list.
                    if (viewModel.downloaded.value!!.isEmpty()) {
                        binding.emptyGroup.show()
                        binding.downloadedEpisodesRV.hide()
                        binding.inProgressEpisodesRV.hide()
                    }
                }
            }
        }
    }

    /**
     * Maps each running item's work state onto its row. SUCCEEDED marks the row downloaded. FAILED
     * removes the row, stops observing, refreshes storage and shows a toast. BLOCKED does the same
     * without the toast. Any other state refreshes storage and, when the progress data is tagged
     * WORK_IN_PROGRESS, updates the row's progress.
     */
    private fun checkDownloading() {
        val workManager = WorkManager.getInstance(requireContext())
        // One observer per in-progress item and view, keyed by the item's tag used as the unique
        // work name. The item's index is looked up on each update, since rows shift as others end.
        viewModel.inProgress.value!!.forEach { item ->
            val workInfosLiveData = workManager.getWorkInfosForUniqueWorkLiveData(
                item.tag!!
            )
            workInfosLiveData.observe(viewLifecycleOwner) { workInfos ->
                val index = viewModel.inProgress.value!!.indexOf(item)
                if (workInfos.isNotEmpty()) {
                    // Only the first WorkInfo under the unique work name is read.
                    val workInfo = workInfos.firstOrNull()
                    if (workInfo != null && workInfo.state != WorkInfo.State.CANCELLED) {
                        when (workInfo.state) {
                            WorkInfo.State.SUCCEEDED -> {
                                inProgressAdapter.markDownloaded(index)
                            }
                            WorkInfo.State.FAILED -> {
                                inProgressAdapter.onDismissAt(index)
                                workInfosLiveData.removeObservers(viewLifecycleOwner)
                                updateStorageInfo()
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.video_cant_be_downloaded),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            WorkInfo.State.CANCELLED,
                            WorkInfo.State.BLOCKED -> {
                                inProgressAdapter.onDismissAt(index)
                                workInfosLiveData.removeObservers(viewLifecycleOwner)
                                updateStorageInfo()
                            }
                            else -> {
                                // The progress data carries a type string; only WORK_IN_PROGRESS
                                // moves the bar, and a missing WORK_PROGRESS_VALUE shows as 0.
                                // Storage is refreshed on every non-terminal update, whatever its
                                // type.
                                val type = workInfo.progress.getString("WORK_TYPE")
                                if (type == "WORK_IN_PROGRESS") {
                                    val downloadProgress =
                                        workInfo.progress.getInt("WORK_PROGRESS_VALUE", 0)
                                    inProgressAdapter.showDownloadProgress(
                                        index,
                                        downloadProgress
                                    )
                                }
                                updateStorageInfo()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays a downloaded file whose fileUri is a path relative to filesDir. The player, media
     * session, connector and notification are all built first, then the dialog. The activity is
     * switched to landscape and playback starts before the dialog is shown, and the dismiss
     * listener undoes these steps.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun showFullscreenPlayer(episodeInfo: DownloadItem) {
        val dataSourceFactory = DefaultDataSource.Factory(requireContext())
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(requireContext().filesDir, episodeInfo.fileUri))))
        player = ExoPlayer.Builder(requireContext()).build()
        if (player == null) return
        player!!.setMediaSource(mediaSource)
        // The media session is created per playback and released with the player when the dialog
        // is dismissed.
        mediaSession = MediaSessionCompat(requireContext(), "HOPE_CHANNEL_MEDIA")
        mediaSessionConnector = MediaSessionConnector(mediaSession!!)
        mediaSessionConnector!!.setPlayer(player)
        mediaSession?.isActive = true
        // The navigator gives every window the episode name as title and the show name as
        // description, which media controllers read from the session.
        mediaSessionConnector!!.setQueueNavigator(
            object : TimelineQueueNavigator(
                mediaSession!!
            ) {

                override fun getMediaDescription(
                    player: Player,
                    windowIndex: Int
                ): MediaDescriptionCompat {
                    return MediaDescriptionCompat.Builder()
                        .setTitle(episodeInfo.episodeName)
                        .setDescription(episodeInfo.showName)
                        .build()
                }
            }
        )
        // Uses the fixed notificationId and channel id. No content intent is given, so tapping the
        // notification opens nothing, and no large icon is supplied.
        playerNotificationManager = PlayerNotificationManager.Builder(
            requireContext(),
            notificationId,
            "HOPE_CHANNEL_MEDIA_ID"
        )
            .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {

                override fun getCurrentContentTitle(player: Player) = episodeInfo.episodeName.orEmpty()

                override fun getCurrentContentText(player: Player) = ""

                override fun createCurrentContentIntent(player: Player): PendingIntent? = null

                override fun getCurrentSubText(player: Player): String? = episodeInfo.showName

                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback
                ): Bitmap? = null
            })
            .build()
        // Next and previous are turned off because only one media item is ever set on this player.
        playerNotificationManager!!.setUseNextAction(false)
        playerNotificationManager!!.setUsePreviousAction(false)
        playerNotificationManager!!.setColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.main_color
            )
        )
        playerNotificationManager!!.setPlayer(player)

        (requireActivity() as MainActivity).castListener = this
        val landscapeDialog = Dialog(
            requireContext(),
            android.R.style.Theme_Translucent_NoTitleBar
        )
        (requireActivity() as MainActivity).showFab()
        landscapeDialog.setContentView(R.layout.dialog_player_fullscreen_with_info_and_tracker)
        val window: Window? = landscapeDialog.window
        // From API 30 the insets controller hides the status and navigation bars, and a swipe
        // brings them back for a short time. Older versions get the same effect through system UI
        // visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window!!.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(
                    WindowInsetsCompat.Type.navigationBars()
                            or WindowInsetsCompat.Type.statusBars()
                )
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        val fullscreenPlayerView = landscapeDialog.findViewById<PlayerView>(R.id.videoPlayer)
        chromecastGroup = landscapeDialog.findViewById(R.id.chromecastGroup)
        chromecastText = fullscreenPlayerView.findViewById(R.id.chromecastStubTV)
        // If a cast session started before this dialog opened, the overlay appears at once with
        // the device name stored by setDeviceName.
        if (isCasting) {
            chromecastGroup?.show()
            chromecastText?.text =
                getString(R.string.cast_casting_to_device, castDeviceName)
        } else {
            chromecastGroup?.hide()
        }
        // The fullscreen toggle is hidden because the dialog is already fullscreen. The back
        // button dismisses the dialog, which runs the cleanup listener below.
        val fullscreenButton = fullscreenPlayerView.findViewById<ImageView>(R.id.exo_fullscreen)
        fullscreenButton.hide()
        val backButton = fullscreenPlayerView.findViewById<ImageView>(R.id.backIV)
        backButton.show()
        backButton.setOnClickListener {
            landscapeDialog.dismiss()
        }
        // Replay seeks to the start and plays again on the same player, with no new media source.
        fullscreenPlayerView.findViewById<ImageView>(R.id.exo_replay).setOnClickListener {
            player!!.seekTo(0L)
            player!!.play()
        }
        fullscreenPlayerView.findViewById<TextView>(R.id.header_tv).text = episodeInfo.episodeName
        fullscreenPlayerView.findViewById<TextView>(R.id.info_tv).text = episodeInfo.showName

        // Artwork is loaded only when mediaType equals one of the two localized audio labels
        // exactly; video files show their own frames.
        if (audioFormats.contains(episodeInfo.mediaType)) {
            val imageProcessor = ImageProcessor()
            imageProcessor.loadArtwork(episodeInfo.episodeImageUrl, fullscreenPlayerView)
        }
        // Clears the dialog's views so cast callbacks stop touching them after dismissal, restores
        // portrait mode and the regular screen timeout, and releases this playback's player,
        // notification and media session.
        landscapeDialog.setOnDismissListener {
            chromecastGroup = null
            chromecastText = null
            (requireActivity() as MainActivity).hideFab()
            (requireActivity() as MainActivity).setScreenTimeout(MainActivity.TimeoutType.REGULAR)
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            player!!.release()
            playerNotificationManager!!.setPlayer(null)
            mediaSession!!.release()
            mediaSession = null
        }
        // Landscape is set here, and dismissal always sets portrait rather than whatever
        // orientation was active before.
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullscreenPlayerView.player = player
        player!!.prepare()
        player!!.play()
        landscapeDialog.show()
        (requireActivity() as MainActivity).setScreenTimeout(MainActivity.TimeoutType.MEDIA)
    }

    /**
     * The used figure adds the lengths of the top-level entries in filesDir only. Capacity comes
     * from the first external files directory's volume, or from filesDir when there is none.
     * Example: with 100 GB total, 40 GB free and 5 GB of downloads, total becomes 60 GB, progress
     * is (60−5)·100/100 = 55 and secondaryProgress is 60. The bar therefore shows other data up to
     * 55% and the downloads up to 60%.
     */
    private fun updateStorageInfo() {
        val totalFiles = requireContext().filesDir.listFiles()
        var usedBytes = 0L
        for (file in totalFiles) {
            usedBytes += file.length()
        }

        val files = requireContext().getExternalFilesDirs(null)

        val externalStoragePath =
            files.firstOrNull()?.absolutePath ?: requireContext().filesDir.absolutePath
        val totalBytes = getTotalBytes(externalStoragePath)
        val freeBytes = getAvailableBytes(externalStoragePath)
        val free = formatSize(freeBytes)
        val used = formatSize(usedBytes)

        // Despite its name, total is the bytes in use on the volume, not its capacity.
        val total = totalBytes - freeBytes
        binding.spaceProgressBar.progress =
            (total - usedBytes).times(100).div(totalBytes).toInt()
        binding.spaceProgressBar.secondaryProgress = total.times(100).div(totalBytes).toInt()
        binding.episodesSpace.text = used
        binding.freeSpace.text = getString(R.string.of_free_space, free)
    }

    /**
     * Uses decimal units. For 1,500,000, ln(v)/ln(1000) ≈ 2.06, so exp is 2, the value is 1.5 and
     * the letter is "kMGTPE"[1], giving "1.5 MB". Because v is at least 1000 here, exp is at least
     * 1 and the index never goes below 0. Locale.ENGLISH keeps a dot as the decimal mark.
     */
    private fun formatSize(v: Long): String {
        if (v < 1000) return "$v B"
        // decimal units: 1 kB = 1000 B
        val exp = (ln(v.toDouble()) / ln(1000.0)).toInt()
        return String.format(
            Locale.ENGLISH,
            "%.1f %sB",
            v.toDouble() / 1000.0.pow(exp),
            "kMGTPE"[exp - 1].toString()
        )
    }

    /**
     * Allows left swipes only, with no drag directions. It is attached only to the downloaded
     * list, so rows that are still downloading cannot be swiped.
     */
    private fun attachSwipeToDelete() {
        val itemTouchHelper =
            ItemTouchHelper(
                SwipeToDeleteCallback(
                    0,
                    ItemTouchHelper.LEFT, this
                )
            )
        itemTouchHelper.attachToRecyclerView(binding.downloadedEpisodesRV)
    }

    /**
     * Only deactivates the session and stops the player. The player and session are released when
     * the dialog is dismissed.
     */
    override fun release() {
        mediaSession?.isActive = false
        player?.stop()
    }

    override fun onEpisodeClicked(info: DownloadItem) {
        showFullscreenPlayer(info)
    }

    /**
     * Cancels the unique work named by the tag, drops the row from the in-progress adapter and has
     * the view model delete the item. The storage refresh runs one second later on the main
     * thread, and the isAdded check skips it if the fragment has been detached by then, since
     * requireContext would throw.
     */
    override fun onRemoveEpisode(
        tag: String,
        position: Int
    ) {
        WorkManager.getInstance(
            requireContext()
        ).cancelUniqueWork(tag)
        inProgressAdapter.onDismissAt(position)
        viewModel.deleteItem(tag, requireContext())
        Handler(Looper.getMainLooper()).postDelayed(
            { if (isAdded) updateStorageInfo() },
            1000L
        )
    }

    /**
     * Capacity is block count times block size; for example, 1,000,000 blocks of 4096 bytes gives
     * 4,096,000,000 bytes.
     */
    private fun getTotalBytes(path: String) = StatFs(path).let { it.blockCountLong * it.blockSizeLong }

    /**
     * Counts only the blocks available to the app, which can be fewer than the free blocks on the
     * volume.
     */
    private fun getAvailableBytes(path: String) = StatFs(path).let { it.availableBlocksLong * it.blockSizeLong }

    /**
     * Works from bindingAdapterPosition rather than the position argument. After deleting the
     * file, it refreshes the empty state, the file count and the storage bar from the view model's
     * list.
     */
    override fun onItemSwiped(
        viewHolder: RecyclerView.ViewHolder?,
        direction: Int,
        position: Int
    ) {
        if (viewHolder is EpisodeListAdapter.EpisodeHolder) {
            // The episode must be read before removeItem runs, while the index still points at it.
            val episode = viewModel.downloaded.value!![viewHolder.bindingAdapterPosition]
            viewModel.removeFile(episode, requireContext())
            adapter.removeItem(viewHolder.bindingAdapterPosition)
            // The adapter works on the view model's list, so removeItem has already dropped the
            // episode there and this remove finds nothing left.
            (viewModel.downloaded.value as MutableList<DownloadItem>).remove(episode)
            // The path is resolved against filesDir, the same way playback resolves it; delete
            // simply returns false if the file is already gone.
            File(requireContext().filesDir, episode.fileUri).delete()
            if (viewModel.downloaded.value!!.isEmpty()) {
                binding.emptyGroup.show()
                binding.downloadedEpisodesRV.hide()
            }
            binding.filesCount.text = getString(R.string.files_count, viewModel.downloaded.value!!.size)
            updateStorageInfo()
        }
    }

    /**
     * Stores the device name for dialogs opened later, updates the overlay of an open dialog, and
     * pauses local playback. When no dialog is open, the cast views are null and only the fields
     * change.
     */
    override fun setDeviceName(deviceName: String?) {
        castDeviceName = deviceName
        isCasting = true
        chromecastGroup?.show()
        chromecastText?.text = getString(R.string.cast_casting_to_device, deviceName)
        player?.pause()
    }

    /**
     * Adds the given episode to the downloaded list's adapter.
     */
    override fun onEpisodeCancelled(episodeInfo: DownloadItem) {
        adapter.addEpisode(episodeInfo)
    }

    /**
     * Hides the overlay and clears the casting flag; local playback stays paused until the user
     * resumes it.
     */
    override fun onSessionEnded() {
        chromecastGroup?.hide()
        isCasting = false
    }

    /**
     * sharedViewModel scopes the view model to the host activity, so its lists outlive this
     * fragment's view.
     */
    private val viewModel: DownloadsViewModel by sharedViewModel()

    private lateinit var binding: StorageBinding
    private lateinit var audioFormats: ArrayList<String>

    /**
     * The scroll target from navigation arguments, matched on both fields once the downloaded list
     * arrives.
     */
    private var selectedEpisodeId: String? = null
    private var selectedFormat: String? = null

    /**
     * Both adapters are assigned only when their lists emit. checkDownloading and onRemoveEpisode
     * use inProgressAdapter, and onItemSwiped and onEpisodeCancelled use adapter.
     */
    private lateinit var inProgressAdapter: EpisodeListAdapter
    private lateinit var adapter: EpisodeListAdapter

    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    /**
     * A fixed id, so each playback reuses the same notification slot.
     */
    private val notificationId = 8644
    private var playerNotificationManager: PlayerNotificationManager? = null

    private var player: ExoPlayer? = null

    /**
     * The cast state outlives each dialog, so a newly opened player shows the overlay straight
     * away.
     */
    private var castDeviceName: String? = null
    private var isCasting = false
    /**
     * These views are non-null only while a fullscreen dialog is open; dismissal sets them back to
     * null.
     */
    private var chromecastGroup: Group? = null
    private var chromecastText: TextView? = null
}

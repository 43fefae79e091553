/*
 * Hosts the navigation graph and bottom navigation bar, and adjusts the status bar, tab
 * visibility, screen-on flag and floating button on every destination change. A full-screen
 * channel dialog lets the user snap-scroll to a channel. Confirming it stores the channel's id and
 * feature flags in shared preferences, switches to a tab the channel supports and reloads data
 * through the view model. The destination listener reads those same flags back to show or hide
 * tabs. Screens hand over the current video through setVideoInfo, and when a cast session becomes
 * available that video is built into a cast queue item and played on the CastPlayer. When services
 * are enabled, a flexible in-app update is started, and an update that has already downloaded is
 * completed on resume.
 */
package de.garsanix.hopechannel.core

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.images.WebImage
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import de.garsanix.hopechannel.App
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.core.network.models.responses.Channel

import io.intercom.android.sdk.Intercom

import org.koin.android.ext.android.inject

import app.ui.adapters.ChannelDialogAdapter
import base.BaseActivity
import cast.CastMediaItemConverter
import databinding.ActivityMainBinding
import extensions.hide
import extensions.show

/**
 * channels and selectedChannel are public and mutable; the channel dialog does nothing while
 * channels is null.
 */
class MainActivity : BaseActivity() {

    /**
     * UPDATE_REQUEST_CODE tags the flexible update flow started in checkForUpdates.
     */
    companion object {
        // CONSTANTS
        internal const val UPDATE_REQUEST_CODE = 12312
    }

    /**
     * Receives events about the connection state of the cast device
     */
    interface CastListener {
        /**
         * Receives the cast device's friendly name after playback starts on a new session; it is
         * null when no current session or device is found.
         */
        fun setDeviceName(deviceName: String?)
        /**
         * Called when the CastPlayer reports that the cast session is no longer available.
         */
        fun onSessionEnded()
        /**
         * Called on every navigation destination change just before castListener is set to null,
         * so a registered listener lasts only until the next destination.
         */
        fun release()
    }

    /**
     * Chooses whether setScreenTimeout clears or adds FLAG_KEEP_SCREEN_ON.
     */
    enum class TimeoutType {
        /**
         * Lets the system turn the screen off; every destination change resets to this before any
         * screen-specific case runs.
         */
        REGULAR,
        MEDIA  // Keeps the screen on
    }


    /**
     * Attached to the CastPlayer in initCast. It acts only if setVideoInfo has already supplied a
     * link; otherwise a new session starts with nothing to play.
     */
    private val sessionListener = object : SessionAvailabilityListener {
        override fun onCastSessionAvailable() {
            if (currentVideoLink != null) {
                val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

                // setVideoInfo sets title together with the link, so title is non-null whenever
                // the link check above passed.
                movieMetadata.putString(MediaMetadata.KEY_TITLE, title!!)

                if (imageUrl != null) {
                    val url = Uri.parse(imageUrl)

                    movieMetadata.addImage(WebImage(url))
                }

                // A link containing m3u8 anywhere is declared as HLS, and every other link as
                // video/avc; for example, .../index.m3u8?token=1 becomes application/x-mpegURL.
                val mediaInfo = MediaInfo.Builder(currentVideoLink!!)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(if (currentVideoLink!!.contains("m3u8")) "application/x-mpegURL" else "video/avc")
                    .setMetadata(movieMetadata)
                    .build()

                val mediaItem = MediaQueueItem.Builder(mediaInfo).build()

                // The cast queue item travels as the tag of the MediaItem that the CastPlayer
                // receives, while the URI carries the same link.
                val videoSource = MediaItem.Builder()
                    .setUri(Uri.parse(currentVideoLink))
                    .setTag(mediaItem)
                    .build()

                // castPlayer is non-null here, because this listener is only attached to it, in
                // initCast, after it is created.
                castPlayer!!.setMediaItem(videoSource)
                castPlayer!!.prepare()
                castPlayer!!.play()
                // Every step of the lookup is null-safe, so a session without a device name passes
                // null rather than failing.
                castListener?.setDeviceName(
                    castContext?.sessionManager?.currentCastSession?.castDevice?.friendlyName
                )
            }
        }

        // Only notifies the listener; the castListener reference is kept until the next
        // destination change clears it.
        override fun onCastSessionUnavailable() {
            castListener?.onSessionEnded()
        }
    }

    /**
     * Assigned at the start of setupLayout; every view access below assumes setupLayout has run.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Provided lazily by Koin's inject delegate.
     */
    private val viewModel: MainActivityViewModel by inject()

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController

    /**
     * Shown in the channel dialog. The dialog rewrites each entry's isSelected flag in place, and
     * that flag decides the starting position the next time the dialog opens.
     */
    var channels: List<Channel>? = null
    /**
     * Updated each time the view model emits a channel.
     */
    var selectedChannel: Channel? = null
    /**
     * Tracks whether the floating button menu is open; expandFab and collapseFab each flip it, and
     * onFabClicked picks which one to call from its current value.
     */
    private var expanded = false

    // ACTIVITY METHODS
    override fun setupLayout() {
        // The layout must be set before the fragment container can be looked up, and navController
        // must exist before setupNavigation runs.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        navController = navHostFragment.navController

        setupNavigation()

        // The update check and the support button are wired only when services are enabled;
        // otherwise appUpdateManager stays null, and onResume and onDestroy skip it.
        if (App.isServicesEnabled()) {
            setupIntercomButton()


            checkForUpdates()
        }

        binding.fab.setOnClickListener(::onFabClicked)

        binding.donateFAB.setOnClickListener(::onDonateClicked)

        // Casting is set up only when Play services report success. If getting the shared
        // CastContext or initCast throws, the exception is swallowed and the activity continues.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS) {
            try {
                castContext = CastContext.getSharedInstance(this)
                initCast()
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Each channel the view model emits becomes selectedChannel and shows the floating button
     * again.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.channel.observe(this, ::onChannelSelected)
    }

    /**
     * Empty until the user confirms a channel in the dialog.
     */
    internal var channelTitle = ""

    /**
     * When the nav controller cannot go up, this falls back to onBackPressed; the event is
     * reported as handled in both cases.
     */
    override fun onSupportNavigateUp(): Boolean {
        if(!navController.navigateUp()) {
            onBackPressed()
        }

        return true
    }

    /**
     * On the network error screen, back closes the activity instead of returning to the
     * destination that failed.
     */
    override fun onBackPressed() {
        if (
            navController
                .currentDestination
                ?.id == R.id.networkErrorFragment
        ) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Unregisters only when checkForUpdates created an install listener.
     */
    override fun onDestroy() {
        installStateListener?.let { appUpdateManager?.unregisterListener(it) }
        super.onDestroy()
    }

    /**
     * Completes a flexible update whose download finished while the activity was not resumed.
     * appUpdateManager is null when services are off, so nothing runs then.
     */
    override fun onResume() {
        super.onResume()

        appUpdateManager?.appUpdateInfo?.addOnSuccessListener {
            if (it.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager!!.completeUpdate()
            }
        }
    }

    /**
     * Stored when a remote-playback route is selected and checked when one is unselected to decide
     * whether to stop the cast player.
     */
    private var castRoute: MediaRouter.RouteInfo? = null
    internal var mediaRouter: MediaRouter? = null
    private var routeSelector: MediaRouteSelector? = null
    /**
     * Null when Play services are missing or getting the shared instance threw.
     */
    internal var castContext: CastContext? = null
    private var castPlayer: CastPlayer? = null
    /**
     * Set by the screen that plays video; released and cleared on every destination change.
     */
    internal var castListener: CastListener? = null

    /**
     * title, imageUrl and currentVideoLink are filled by setVideoInfo and read by sessionListener
     * when a cast session becomes available.
     */
    private var title: String? = null
    private var imageUrl: String? = null
    private var currentVideoLink: String? = null

    @SuppressLint("SetTextI18n")
    private fun showChannelDialog() {

        if (channels != null) {

            // Closes the floating button menu first, so expanded is false while the dialog covers
            // the screen.
            if (expanded) {
                collapseFab()
            }

            val dialog =
                Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.setContentView(R.layout.dialog_channels_selector)

            // On API 30 and later the insets controller hides both system bars, and a swipe shows
            // them only briefly; older versions use immersive-sticky visibility flags instead.
            if (Build.VERSION.SDK_INT >= 30) {
                dialog.window!!.setDecorFitsSystemWindows(false)

                dialog.window!!.insetsController?.also {
                    it.hide(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.statusBars())
                    it.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                dialog.window!!.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
            }

            val recyclerView = dialog.findViewById<RecyclerView>(R.id.channelsRV)

            val liveIndicator = dialog.findViewById<ImageView>(R.id.liveIV)
            val liveText = dialog.findViewById<TextView>(R.id.liveTV)

            val versionTextView = dialog.findViewById<TextView>(R.id.versionTV)

            val featuredIndicator = dialog.findViewById<ImageView>(R.id.featuredIV)
            val featuredText = dialog.findViewById<TextView>(R.id.featuredTV)

            val showsIndicator = dialog.findViewById<ImageView>(R.id.showsIV)
            val showsText = dialog.findViewById<TextView>(R.id.showsTV)

            val checkIndicator = dialog.findViewById<ImageView>(R.id.checkIV)

            versionTextView.text = "v5.1.35"

            val layoutManager = LinearLayoutManager(this)

            recyclerView.layoutManager = layoutManager

            // The snap helper decides which row counts as the chosen channel; both the scroll
            // listener and the check button read the position from its snap view.
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)

            // channels is non-null here because of the check at the top; the adapter and the
            // position lookups below use the same list, so adapter positions map directly to
            // channel indices.
            val adapter = ChannelDialogAdapter(channels!!)
            recyclerView.setAdapter(adapter)

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Recomputes only when scrolling stops, so the selection is not rewritten
                    // during every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val view: View? = snapHelper.findSnapView(layoutManager)

                        if (view != null) {
                            val snapPosition =
                                layoutManager.getPosition(view)

                            val channel = channels!![snapPosition]

                            // Afterwards exactly one channel has isSelected set;
                            // notifyDataSetChanged redraws every row from these flags.
                            for (ch in channels!!) {
                                ch.isSelected = false
                            }

                            channel.isSelected = true

                            adapter.notifyDataSetChanged()

                            // Each indicator turns yellow when the snapped channel offers that
                            // feature and white otherwise. The collections flag drives the
                            // featured indicator.
                            updateHighlight(
                                liveIndicator,
                                liveText,
                                channel.appSettings.livestreamInfo.isEnabled
                            )
                            updateHighlight(
                                showsIndicator,
                                showsText,
                                channel.appSettings.videoOnDemandInfo.isEnabled
                            )
                            updateHighlight(
                                featuredIndicator,
                                featuredText,
                                channel.appSettings.videoOnDemandInfo.collections
                            )
                        } else {
                            // When no snap view is found, the last channel is marked as selected
                            // and the indicators keep their previous colors.
                            for (channel in channels!!) {
                                channel.isSelected = false
                            }

                            channels!![channels!!.size - 1].isSelected = true

                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })

            // Reads the snapped position the same way as the scroll listener, so the channel
            // applied matches the one highlighted.
            checkIndicator.setOnClickListener { view ->
                val snapView: View = snapHelper.findSnapView(layoutManager)!!
                val snapPosition =
                    layoutManager.getPosition(snapView)

                val channel = channels!![snapPosition]

                // The first child of the nav host is taken as the current screen and cast to
                // BaseFragment; onContentReady is called on it when the current tab stays valid.
                val currentFragment =
                    (navHostFragment.childFragmentManager.fragments[0] as BaseFragment)

                // `channelTitle` is shown on the screens, while the preferences below store
                // `channel.id` under "channelId".
                channelTitle = channel.title

                // setupNavigation's destination listener reads these keys from this preferences
                // file on every navigation to show or hide tabs, so the names and defaults there
                // must match.
                getSharedPreferences("de.garsanix.hopechannel", MODE_PRIVATE)
                    .edit()
                    .putString("channelId", channel.id)
                    .putBoolean("videoOnDemand", channel.appSettings.videoOnDemandInfo.isEnabled)
                    .putBoolean("livestream", channel.appSettings.livestreamInfo.isEnabled)
                    .putBoolean("featured", channel.appSettings.videoOnDemandInfo.collections)
                    .apply()

                // Applied immediately, because the current tab may stay the same and then no
                // destination change re-reads the preferences.
                updateTabVisibility(
                    channel.appSettings.videoOnDemandInfo.isEnabled,
                    channel.appSettings.livestreamInfo.isEnabled,
                    channel.appSettings.videoOnDemandInfo.collections
                )

                // The first feature the channel supports is chosen, in the order livestream,
                // collections, video on demand. If it matches the current tab, the fragment
                // refreshes through onContentReady; otherwise the bar switches tabs. For example,
                // on featuredFragment with livestream enabled, the bar moves to live even when
                // collections is also on. If the channel has none of the three features, nothing
                // is rerouted.
                when (navController.currentDestination!!.id) {
                    R.id.featuredFragment -> {
                        if (channel.appSettings.livestreamInfo.isEnabled) {
                            binding.mainBottomNavigation.selectedItemId = R.id.liveStreamFragment
                        } else if (channel.appSettings.videoOnDemandInfo.collections) {
                            currentFragment.onContentReady()
                        } else if (channel.appSettings.videoOnDemandInfo.isEnabled) {
                            binding.mainBottomNavigation.selectedItemId = R.id.showsFragment
                        }
                    }
                    R.id.liveStreamFragment -> {
                        if (channel.appSettings.livestreamInfo.isEnabled) {
                            currentFragment.onContentReady()
                        } else if (channel.appSettings.videoOnDemandInfo.collections) {
                            binding.mainBottomNavigation.selectedItemId = R.id.featuredFragment
                        } else if (channel.appSettings.videoOnDemandInfo.isEnabled) {
                            binding.mainBottomNavigation.selectedItemId = R.id.showsFragment
                        }
                    }
                    // showFragment is not a bar tab, so the featured and shows cases also navigate
                    // explicitly in addition to selecting the item, while the live case only
                    // selects the item.
                    R.id.showFragment -> {
                        if (channel.appSettings.livestreamInfo.isEnabled) {
                            binding.mainBottomNavigation.selectedItemId = R.id.liveStreamFragment
                        } else if (channel.appSettings.videoOnDemandInfo.collections) {
                            binding.mainBottomNavigation.selectedItemId = R.id.featuredFragment
                            navController.navigate(R.id.featuredFragment)
                        } else if (channel.appSettings.videoOnDemandInfo.isEnabled) {
                            binding.mainBottomNavigation.selectedItemId = R.id.showsFragment
                            navController.navigate(R.id.showsFragment)
                        }
                    }
                    R.id.showsFragment -> {
                        if (channel.appSettings.livestreamInfo.isEnabled) {
                            binding.mainBottomNavigation.selectedItemId = R.id.liveStreamFragment
                        } else if (channel.appSettings.videoOnDemandInfo.collections) {
                            binding.mainBottomNavigation.selectedItemId = R.id.featuredFragment
                        } else if (channel.appSettings.videoOnDemandInfo.isEnabled) {
                            currentFragment.onContentReady()
                        }
                    }
                    else -> {
                        // Any other destination, such as downloads, selects the chosen tab and
                        // navigates to it explicitly.
                        if (channel.appSettings.livestreamInfo.isEnabled) {
                            binding.mainBottomNavigation.selectedItemId = R.id.liveStreamFragment
                            navController.navigate(R.id.liveStreamFragment)
                        } else if (channel.appSettings.videoOnDemandInfo.collections) {
                            binding.mainBottomNavigation.selectedItemId = R.id.featuredFragment
                            navController.navigate(R.id.featuredFragment)
                        } else if (channel.appSettings.videoOnDemandInfo.isEnabled) {
                            binding.mainBottomNavigation.selectedItemId = R.id.showsFragment
                            navController.navigate(R.id.showsFragment)
                        }
                    }
                }

                // The button stays hidden until the view model emits the loaded channel;
                // onChannelSelected then shows it again.
                hideFab()

                viewModel.loadData()

                // Dismissing triggers onChannelDialogDismissed, which shows the status bar again.
                dialog.dismiss()
            }

            dialog.setOnDismissListener {
                onChannelDialogDismissed(it)
            }

            // The initial scroll and highlight wait until the dialog is shown, so the RecyclerView
            // is attached before it is scrolled.
            dialog.setOnShowListener {
                onChannelDialogShown(
                    recyclerView,
                    liveIndicator,
                    liveText,
                    showsIndicator,
                    showsText,
                    featuredIndicator,
                    featuredText,
                    snapHelper,
                    it
                )
            }

            dialog.show()
        }
    }



    private fun onDonateClicked(view: View?) {
        // Ignored...
    }

    /**
     * The first click expands the menu and the next collapses it.
     */
    private fun onFabClicked(view: View?) {
        if (!expanded) {
            expandFab()
        } else {
            collapseFab()
        }
    }

    private fun onChannelSelected(channel: Channel) {
        selectedChannel = channel

        showFab()
    }

    /**
     * Needs castContext to be set; it is called from setupLayout only after getSharedInstance
     * returned. Discovery is requested for remote-playback routes while the callback is
     * registered.
     */
    private fun initCast() {
        // A selector for media routes
        routeSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .build()

        // Media router used to discover devices
        mediaRouter = MediaRouter.getInstance(this)

        // Add a callback for events related to the connection state
        castPlayer = CastPlayer(castContext!!, CastMediaItemConverter())
        // Attaching sessionListener here is what starts playback of the current video when a cast
        // session becomes available.
        castPlayer!!.setSessionAvailabilityListener(sessionListener)
        mediaRouter!!.addCallback(
            routeSelector!!, object : MediaRouter.Callback() {

                override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, selectedProviderId: Int) {
                    if (route.supportsControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)) {
                        castRoute = route
                    }
                }

                // Stops cast playback when a remote-playback route is unselected, but only if one
                // was recorded as selected before.
                override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, unselectedProviderId: Int) {
                    if (route.supportsControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)) {
                        if (castRoute != null) {
                            castPlayer?.stop()
                        }
                    }
                }
            },
            MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
        )
    }

    /**
     * API 30 and later hide the bar through the insets controller; older versions use the
     * fullscreen window flag, which showStatusBar clears.
     */
    private fun hideStatusBar() {

        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController!!.hide(
                WindowInsets.Type.statusBars()
            )
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    private fun showStatusBar() {
        if (Build.VERSION.SDK_INT >= 30) {

            window.insetsController!!.show(
                WindowInsets.Type.statusBars()
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * dark=true gives a black bar with light icons by clearing the light-status-bar appearance;
     * dark=false gives the light color with dark icons. On API 30 and later the mask argument
     * limits the change to the light-status-bar bit.
     */
    private fun setStatusBarStyle(dark: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) {
            if (dark) {
                window.insetsController!!.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
                window!!.statusBarColor = ContextCompat.getColor(
                    applicationContext,
                    R.color.black
                )
            } else {
                window.insetsController!!.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
                window!!.statusBarColor = ContextCompat.getColor(
                    applicationContext,
                    R.color.status_bar_light_color
                )
            }
        } else {
            if (dark) {
                window!!.statusBarColor = ContextCompat.getColor(
                    applicationContext,
                    R.color.black
                )
                // The and-not mask clears only the light-status-bar bit and keeps the other
                // visibility flags.
                @Suppress("DEPRECATION")
                window!!.decorView.systemUiVisibility =
                    window!!.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                @Suppress("DEPRECATION")
                window!!.decorView.systemUiVisibility =
                    window!!.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window!!.statusBarColor = ContextCompat.getColor(
                    applicationContext,
                    R.color.status_bar_light_color
                )
                @Suppress("DEPRECATION")
                window!!.decorView.systemUiVisibility =
                    window!!.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setupNavigation() {
        if(savedInstanceState == null) {
            navController.setGraph(R.navigation.navigation_main)
        }

        // Each change first resets shared state: it shows the floating button, releases the cast
        // listener, forces portrait, clears keep-screen-on and sets tab visibility from the stored
        // flags. Each case below then states only what its screen changes.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            showFab()

            castListener?.release()
            castListener = null

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            val preferences = getSharedPreferences(
                "de.garsanix.hopechannel",
                MODE_PRIVATE
            )

            // Before any channel is confirmed, the defaults hide the shows tab and keep the live
            // and featured tabs visible.
            val videoOnDemand = preferences
                .getBoolean("videoOnDemand", false)
            val livestream = preferences
                .getBoolean("livestream", true)
            val featured = preferences
                .getBoolean("featured", true)

            updateTabVisibility(videoOnDemand, livestream, featured)

            setScreenTimeout(TimeoutType.REGULAR)

            when (destination.id) {
                R.id.splashFragment -> {
                    hideStatusBar()
                    binding.mainBottomNavigation.hide()

                    hideFab()
                }
                R.id.liveStreamFragment -> {
                    setStatusBarStyle(true)
                    binding.mainBottomNavigation.show()

                    setScreenTimeout(TimeoutType.MEDIA)

                    showStatusBar()
                }
                R.id.downloadsFragment -> {
                    setStatusBarStyle(false)
                    binding.mainBottomNavigation.show()

                }
                R.id.showFragment -> {
                    // showFragment is not in the bar, so the shows item is checked by hand to keep
                    // the bar in step.
                    binding.mainBottomNavigation.menu.findItem(R.id.showsFragment).isChecked = true

                    setStatusBarStyle(false)
                }
                R.id.episodeFragment -> {
                    hideFab()
                    // The episode screen checks featured or shows depending on the screen that
                    // opened it. previousBackStackEntry is asserted non-null, so the episode
                    // screen cannot be the first entry on the back stack.
                    if (controller.previousBackStackEntry!!.destination.id == R.id.featuredFragment) {
                        binding.mainBottomNavigation.menu.findItem(R.id.featuredFragment).isChecked = true
                    } else {
                        binding.mainBottomNavigation.menu.findItem(R.id.showsFragment).isChecked = true
                    }

                    setStatusBarStyle(true)

                    setScreenTimeout(TimeoutType.MEDIA)
                }
                R.id.networkErrorFragment -> {
                    setStatusBarStyle(true)
                    showStatusBar()

                    binding.mainBottomNavigation.hide()

                    hideFab()
                }
                R.id.featuredFragment -> {
                    setStatusBarStyle(false)
                    binding.mainBottomNavigation.show()

                    showStatusBar()
                }
                else -> {
                    setStatusBarStyle(false)
                    binding.mainBottomNavigation.show()
                }
            }

        }

        // setupWithNavController installs its own item listener, so the custom listener below must
        // come after it to replace it; other items still navigate through
        // onNavDestinationSelected.
        binding.mainBottomNavigation.setupWithNavController(navController)

        // The channels item opens the channel dialog instead of navigating
        binding.mainBottomNavigation.setOnItemSelectedListener {
            if (it.itemId == R.id.channelsFragment) {
                showChannelDialog()

                // Returning false keeps the previously selected item highlighted while the dialog
                // is open.
                return@setOnItemSelectedListener false
            } else {
                return@setOnItemSelectedListener it.onNavDestinationSelected(navController)
            }
        }
    }

    // INTERNALS

    // ANIMATION METHODS

    fun hideFab() {
        binding.fab.hide()
    }

    fun showFab() {
        binding.fab.show()
    }

    /**
     * Null until checkForUpdates runs, which happens only when services are enabled.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private var installStateListener: InstallStateUpdatedListener? = null

    // Play's manager; a test may hand in its FakeAppUpdateManager.
    internal fun checkForUpdates(manager: AppUpdateManager = AppUpdateManagerFactory.create(applicationContext)) {
        // Stored so that onResume and onDestroy use the same manager that started the flow.
        appUpdateManager = manager

        // A flexible update starts only when one is available and that type is allowed. The
        // install listener is registered before the flow starts, so a DOWNLOADED status reported
        // during the flow reaches it.
        appUpdateManager!!
            .appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    // When the download finishes, the update is installed at once and the listener
                    // unregisters itself.
                    installStateListener = InstallStateUpdatedListener {
                        if (it.installStatus() == InstallStatus.DOWNLOADED) {
                            appUpdateManager!!.completeUpdate()

                            if (installStateListener != null) {
                                appUpdateManager!!.unregisterListener(installStateListener!!)
                            }
                        }
                    }

                    appUpdateManager!!.registerListener(installStateListener!!)

                    appUpdateManager!!.startUpdateFlowForResult(
                        info,
                        AppUpdateType.FLEXIBLE,
                        this,
                        UPDATE_REQUEST_CODE
                    )
                }
            }
    }

    /**
     * Fades the button to 70% opacity over 100 ms, swaps in the channel logo at the end of that
     * fade, then fades back to full opacity.
     */
    private fun collapseFab() {
        binding.fab
            .animate()
            .setDuration(100)
            .alpha(0.7f)
            .withEndAction {
                binding.fab
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.ic_channel_logo_header
                        )
                    )
                binding.fab
                    .animate()
                    .alpha(1.0f)
            }

        binding.donateFAB.hide()
        binding.intercomFAB.hide()
        binding.shadowLayer.hide()
        // Restores the bar's elevation, which expandFab sets to 0 while the menu is open.
        binding.mainBottomNavigation.elevation = 24f

        expanded = !expanded
    }

    /**
     * Same fade and swap as collapseFab, but with the close icon; it shows the support button and
     * shadow layer and sets the bar's elevation to 0.
     */
    private fun expandFab() {
        binding.fab
            .animate()
            .setDuration(100)
            .alpha(0.7f)
            .withEndAction {
                binding.fab
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.ic_baseline_close_24
                        )
                    )
                binding.fab
                    .animate()
                    .alpha(1.0f)
            }

        binding.intercomFAB.show()
        binding.shadowLayer.show()
        binding.mainBottomNavigation.elevation = 0f

        expanded = !expanded
    }

    /**
     * Each flag sets the visibility of one bottom-navigation tab; videoOnDemand is the shows tab.
     */
    private fun updateTabVisibility(
        videoOnDemand: Boolean,
        livestream: Boolean,
        featured: Boolean
    ) {
        binding.mainBottomNavigation.menu.findItem(R.id.showsFragment).isVisible = videoOnDemand
        binding.mainBottomNavigation.menu.findItem(R.id.featuredFragment).isVisible = featured
        binding.mainBottomNavigation.menu.findItem(R.id.liveStreamFragment).isVisible = livestream
    }

    /**
     * Called only when services are enabled, so the support button has no click handler otherwise.
     */
    private fun setupIntercomButton() {
        binding.intercomFAB.setOnClickListener(::openIntercom)
    }

    private fun openIntercom(view: View?) {
        // Opens the Intercom messenger.
        Intercom.client().displayMessenger()
    }

    /**
     * The destination listener calls this with REGULAR first, and the live and episode screens
     * then switch to MEDIA.
     */
    internal fun setScreenTimeout(screenOffTimeout: TimeoutType) {
        when (screenOffTimeout) {
            TimeoutType.REGULAR -> window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            TimeoutType.MEDIA -> window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Only stores the values; a running cast session is not restarted, and sessionListener reads
     * them when the next session becomes available.
     */
    internal fun setVideoInfo(title: String, image: String?, link: String) {
        this.title = title
        this.imageUrl = image
        this.currentVideoLink = link
    }

    /**
     * SRC_IN tints the icon's opaque pixels with the color while keeping its shape.
     */
    private fun updateHighlight(
        indicator: ImageView,
        text: TextView,
        active: Boolean
    ) {
        if (active) {
            indicator.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.yellow),
                PorterDuff.Mode.SRC_IN
            )
            text.setTextColor(
                ContextCompat.getColor(applicationContext, R.color.yellow)
            )
        } else {
            indicator.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            text.setTextColor(
                ContextCompat.getColor(applicationContext, R.color.white)
            )
        }
    }

    /**
     * Undoes the hidden status bar from the dialog's immersive settings once the dialog closes.
     */
    private fun onChannelDialogDismissed(dialog: DialogInterface?) {
        showStatusBar()
    }

    private fun onChannelDialogShown(
        recyclerView: RecyclerView,
        liveIndicator: ImageView,
        liveText: TextView,
        showsIndicator: ImageView,
        showsText: TextView,
        featuredIndicator: ImageView,
        featuredText: TextView,
        snapHelper: LinearSnapHelper,
        dialogInterface: DialogInterface
    ) {
        // Stays 0, the first channel, when no channel is flagged as selected. Every later lookup
        // in this method uses the value directly as a list index.
        var itemPosition = 0

        // The first selected channel wins; for example, flags [false, true, true] give position 1.
        for (i in channels!!.indices) {
            if (channels!![i].isSelected) {
                itemPosition = i

                break
            }
        }

        // scrollToPosition brings the row into view but does not align it to the snap point; the
        // posted block then aligns it.
        recyclerView.scrollToPosition(itemPosition)

        // Posted so that the row's view exists after the layout pass from the scroll; before that
        // pass findViewByPosition could return null.
        recyclerView.post {
            val view: View? =
                (recyclerView.layoutManager)!!
                    .findViewByPosition(itemPosition)

            val toScroll: IntArray = snapHelper.calculateDistanceToFinalSnap(
                recyclerView.layoutManager!!,
                view!!
            )!!

            // Scrolls only when the row is not already at the snap point.
            if (toScroll[0] != 0 || toScroll[1] != 0) {
                recyclerView.scrollBy(toScroll[0], toScroll[1])
            }
        }

        // Sets the indicators from the starting channel, because the scroll listener runs only
        // after the user scrolls.
        updateHighlight(
            liveIndicator,
            liveText,
            channels!![itemPosition].appSettings.livestreamInfo.isEnabled
        )
        updateHighlight(
            showsIndicator,
            showsText,
            channels!![itemPosition].appSettings.videoOnDemandInfo.isEnabled
        )
        updateHighlight(
            featuredIndicator,
            featuredText,
            channels!![itemPosition].appSettings.videoOnDemandInfo.collections
        )
    }

}

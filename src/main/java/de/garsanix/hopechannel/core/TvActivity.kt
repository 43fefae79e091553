/*
 * Runs the TV interface: a navigation host with a top tab bar and a bottom overlay that shows live
 * stream info. Each destination change decides which tab is tinted, which tabs are visible (read
 * from shared preferences) and whether the overlays show. On the live stream screen, a main-looper
 * handler fades the overlays out 5 seconds after they were last shown, and D-pad or focus events
 * bring them back. Fragments fill the bottom overlay through showLiveBroadcasts and move focus
 * with the focus methods. onCreate must resolve the colours and run setupViews before
 * setupNavigation, and it can also start a flexible Play update.
 */
package de.garsanix.hopechannel.core

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import de.garsanix.hopechannel.App
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.Broadcast
import de.garsanix.hopechannel.core.network.models.responses.Channel
import databinding.ActivityTvBinding
import animation.ViewAnimator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TvActivity : FragmentActivity() {
    companion object

    /**
     * Assigned in setupViews, so every method that touches a view needs onCreate to have run
     * first.
     */
    private lateinit var binding: ActivityTvBinding

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    /**
     * Only the four top-level tabs are keys, so detail destinations such as tvShowFragment never
     * match a key directly.
     */
    private lateinit var destinationsMap: Map<Int, TextView>
    private var appUpdateManager: AppUpdateManager? = null
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    /**
     * Null until the first destination callback, then always the id of the screen being shown; the
     * navigate methods and onKeyDown compare against it.
     */
    private var currentDestinationId: Int? = null
    private var savedInstanceState: Bundle? = null
    /**
     * Non-null only while the live stream screen is current, so calls through handler?. do nothing
     * on any other screen.
     */
    private var handler: Handler? = null
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    var channels: List<Channel>? = null
    /**
     * Called on every showOverlays, before the fade-in starts.
     */
    var overlayListener: OverlayListener? = null
    /**
     * Written into channelNameTV each time showLiveBroadcasts runs.
     */
    var channelName: String = ""

    interface OverlayListener {
        fun onOverlayShow()
    }

    /**
     * Run by hideRunnable; both layouts fade out over 300 ms.
     */
    private fun hideOverlays() {
        ViewAnimator.fadeOut(binding.bottomStreamInfoLayout, 300)
        ViewAnimator.fadeOut(binding.topNavigationLayout, 300)
    }

    private fun setupClickListeners() {
        binding.liveTV.setOnClickListener { this.navigateToLiveStream() }
        binding.featuredTV.setOnClickListener { this.navigateToFeatured() }
        binding.showsTV.setOnClickListener { this.navigateToShows() }
        binding.channelsTV.setOnClickListener { this.navigateToChannels() }
    }

    /**
     * Navigates only when the tab's screen is not already current, so pressing liveTV while on the
     * live stream pushes nothing onto the back stack; the other three methods follow the same
     * rule.
     */
    private fun navigateToLiveStream() {
        if (currentDestinationId == null || currentDestinationId != R.id.tvLiveStreamFragment) navController.navigate(R.id.tvLiveStreamFragment)
    }

    private fun navigateToFeatured() {
        if (currentDestinationId == null || currentDestinationId != R.id.tvFeaturedFragment) navController.navigate(R.id.tvFeaturedFragment)
    }

    private fun navigateToShows() {
        if (currentDestinationId == null || currentDestinationId != R.id.tvShowsFragment) navController.navigate(R.id.tvShowsFragment)
    }

    private fun navigateToChannels() {
        if (currentDestinationId == null || currentDestinationId != R.id.tvChannelsFragment) navController.navigate(R.id.tvChannelsFragment)
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // The content view must be set before findFragmentById, because fragmentContainer is part
        // of this layout.
        binding = ActivityTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        navController = navHostFragment.navController
        destinationsMap = mapOf(
            R.id.tvLiveStreamFragment to binding.liveTV,
            R.id.tvFeaturedFragment to binding.featuredTV,
            R.id.tvShowsFragment to binding.showsTV,
            R.id.tvChannelsFragment to binding.channelsTV
        )
        setupClickListeners()
    }



    private fun removeFocusListeners() {
        binding.liveTV.onFocusChangeListener = null
        binding.featuredTV.onFocusChangeListener = null
        binding.showsTV.onFocusChangeListener = null
        binding.channelsTV.onFocusChangeListener = null
    }

    /**
     * compoundDrawables holds the left, top, right and bottom drawables, so index 0 is the left
     * icon; ?. skips a tab that has no left icon.
     */
    private fun tintDestination(v: TextView, color: Int) {
        v.compoundDrawables.getOrNull(0)?.setTint(color)
        v.setTextColor(color)
    }

    private fun updateNavigationColors() {
        // With currentDestinationId set to tvFeaturedFragment, featuredTV gets activeColor and the
        // other three get inactiveColor; on any screen that is not a tab, all four are inactive.
        destinationsMap.forEach { (id, v) -> tintDestination(v, if (id == currentDestinationId) activeColor else inactiveColor) }
    }

    /**
     * Resets all tabs first, so only featuredTV ends up tinted active.
     */
    private fun highlightFeatured() {
        destinationsMap.values.forEach { tintDestination(it, inactiveColor) }
        tintDestination(binding.featuredTV, activeColor)
    }

    private fun highlightShows() {
        destinationsMap.values.forEach { tintDestination(it, inactiveColor) }
        tintDestination(binding.showsTV, activeColor)
    }

    private fun setupFocusListeners() {
        // When any tab gains focus, the overlays come back and the 5 second hide timer restarts.
        binding.liveTV.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showOverlays() }
        binding.featuredTV.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showOverlays() }
        binding.showsTV.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showOverlays() }
        binding.channelsTV.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showOverlays() }
    }

    private fun setupNavigation() {
        // Because the listener is added after setGraph, it runs at once for the start destination
        // and again on every later change.
        navController.setGraph(R.navigation.navigation_tv_main)
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            handler?.removeCallbacks(hideRunnable)
            handler = null
            currentDestinationId = destination.id
            // Taken from the entry below the new one. Opening a show from Featured gives from ==
            // tvFeaturedFragment and highlightFeatured runs; opening it from Shows runs
            // highlightShows. An episode reached from anywhere but Featured falls to
            // updateNavigationColors, which leaves all tabs inactive.
            val from = controller.previousBackStackEntry?.destination?.id
            // Detail screens keep the tab they were opened from highlighted
            when {
                currentDestinationId == R.id.tvShowFragment && from != R.id.tvFeaturedFragment -> highlightShows()
                currentDestinationId == R.id.tvShowFragment && from == R.id.tvFeaturedFragment -> highlightFeatured()
                currentDestinationId == R.id.tvEpisodeFragment && from == R.id.tvFeaturedFragment -> highlightFeatured()
                else -> updateNavigationColors()
            }
            // Focus listeners are removed on every change and added back only for the live stream,
            // so focusing a tab elsewhere does not trigger the overlays.
            removeFocusListeners()
            val prefs = getSharedPreferences("de.garsanix.hopechannel", MODE_PRIVATE)
            // Re-read on every change, so a new preference value takes effect on the next
            // navigation. Defaults: Shows hidden, Live and Featured shown.
            updateTabVisibility(prefs.getBoolean("videoOnDemand", false), prefs.getBoolean("livestream", true), prefs.getBoolean("featured", true))
            when (currentDestinationId) {
                // Full-screen destinations hide both bars.
                R.id.tvSplashFragment, R.id.tvPlayerFragment -> {
                    ViewAnimator.hide(binding.topNavigationLayout)
                    ViewAnimator.hide(binding.bottomStreamInfoLayout)
                }
                R.id.tvLiveStreamFragment -> {
                    ViewAnimator.show(binding.topNavigationLayout)
                    ViewAnimator.show(binding.bottomStreamInfoLayout)
                    // A fresh handler is created on each arrival at the live stream screen. It
                    // must exist before setupFocusListeners and showOverlays, which rely on it
                    // to schedule the hide.
                    handler = Handler(Looper.getMainLooper())
                    setupFocusListeners()
                    showOverlays()
                    binding.liveTV.requestFocus()
                }
                else -> {
                    // All other screens keep the tab bar and hide the stream info.
                    ViewAnimator.show(binding.topNavigationLayout)
                    ViewAnimator.hide(binding.bottomStreamInfoLayout)
                }
            }
        }
    }

   /**
    * Cancels any pending hide first, so repeated calls such as each DPAD_CENTER press restart the
    * 5 second window instead of stacking posts.
    */
   private fun showOverlays() {
        handler?.removeCallbacks(hideRunnable)
        overlayListener?.onOverlayShow()
        ViewAnimator.fadeIn(binding.topNavigationLayout, 300)
        ViewAnimator.fadeIn(binding.bottomStreamInfoLayout, 300)
        scheduleHide()
    }

    /**
     * One shared instance, so removeCallbacks can find and cancel exactly the runnable that was
     * posted.
     */
    private val hideRunnable = Runnable {
        hideOverlays()
    }

    /**
     * Posts nothing when handler is null. It does not cancel an earlier post by itself;
     * showOverlays does that before calling it.
     */
    fun scheduleHide() {
        handler?.postDelayed(hideRunnable, 5000)
    }

    /**
     * The availability query is asynchronous. Only an available update that allows the FLEXIBLE
     * type starts the flow.
     */
    private fun checkForUpdates() {
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // Kept in a field so it can unregister itself here and so onDestroy can remove it.
                // It completes the install as soon as the download reaches DOWNLOADED.
                installStateUpdatedListener  = InstallStateUpdatedListener { state ->
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        appUpdateManager!!.completeUpdate()
                        if (installStateUpdatedListener != null) {
                            appUpdateManager!!.unregisterListener(installStateUpdatedListener!!)
                        }
                    }
                }
                // Registered before the flow starts, so the DOWNLOADED state cannot arrive before
                // anything is listening.
                appUpdateManager!!.registerListener(installStateUpdatedListener!!)
                // Uses the request code constant from MainActivity's companion.
                appUpdateManager!!.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    MainActivity.UPDATE_REQUEST_CODE
                )
            }
        }
    }

    @SuppressLint("SimpleDateFormat", "StringFormatInvalid")
    fun bindBroadcast(
        broadcast: Broadcast,
        progressBar: ProgressBar,
        showTitleTV: TextView,
        episodeTitleTV: TextView,
        timeTV: TextView,
        isLive: Boolean
    ) {
        // An empty or missing title hides its view. It is not shown again here, so showLiveBroadcasts
        // shows the views before each bind.
        if (!broadcast.show?.title.isNullOrEmpty()) {
            showTitleTV.text = broadcast.show?.title
        } else {
            ViewAnimator.hide(showTitleTV)
        }

        if (!broadcast.episode?.title.isNullOrEmpty()) {
            episodeTitleTV.text = broadcast.episode?.title
        } else {
            ViewAnimator.hide(episodeTitleTV)
        }

        // The format expects milliseconds and a literal Z. A null or non-matching string throws,
        // and the catch then uses the current time.
        val utcTimeZone = TimeZone.getTimeZone("UTC")
        val utcDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        utcDateFormat.timeZone = utcTimeZone
        val dateStart = try {
            utcDateFormat.parse(broadcast.startsAt)!!
        } catch (e: Exception) {
            Date()
        }
        val dateStop = try {
            utcDateFormat.parse(broadcast.endsAt)!!
        } catch (e: Exception) {
            Date()
        }

        // Uses the device's 12- or 24-hour setting. A value with a space, such as "8:30 PM", is
        // split into "8:30" and "PM" for the tv_live_time string; "20:30" is used as it is.
        val timeString = android.text.format.DateFormat.getTimeFormat(this).format(dateStart)
        if (timeString.contains(" ")) {
            val splitTimeString = timeString.split(" ")
            timeTV.text = getString(R.string.tv_live_time, splitTimeString.first(), splitTimeString.last())
        } else {
            timeTV.text = timeString
        }
        // Progress is elapsed time as a percentage of the duration. For a 60-minute broadcast that
        // is 15 minutes in, 15 * 100 / 60 gives 25. Before the start the value is negative and
        // after the end it is over 100; ProgressBar clamps both to its range. When the end is not
        // after the start, progress is 0.
        if (isLive) {
            val currentDate = Calendar.getInstance().time
            val duration = dateStop.time - dateStart.time
            val elapsed = currentDate.time - dateStart.time
            progressBar.progress = if (duration > 0) (elapsed * 100 / duration).toInt() else 0
        }
    }

    /**
     * Each row's views are shown before binding, because bindBroadcast can only hide a title view.
     * liveDataGroup is shown whether or not either broadcast exists.
     */
    fun showLiveBroadcasts(current: Broadcast?, next: Broadcast?) {
        binding.channelNameTV.text = channelName
        if (current != null) {
            ViewAnimator.show(binding.currentLiveProgressBar)
            ViewAnimator.show(binding.currentLiveShowTitleTV)
            ViewAnimator.show(binding.currentLiveEpisodeTitleTV)
            ViewAnimator.show(binding.currentLiveTimeTV)
            ViewAnimator.show(binding.nowBadgeTV)
            bindBroadcast(current, binding.currentLiveProgressBar, binding.currentLiveShowTitleTV, binding.currentLiveEpisodeTitleTV, binding.currentLiveTimeTV, true)
        } else {
            ViewAnimator.hide(binding.currentLiveProgressBar)
            ViewAnimator.hide(binding.currentLiveShowTitleTV)
            ViewAnimator.hide(binding.currentLiveEpisodeTitleTV)
            ViewAnimator.hide(binding.currentLiveTimeTV)
            ViewAnimator.hide(binding.nowBadgeTV)
        }
        ViewAnimator.show(binding.liveDataGroup)
        if (next != null) {
            ViewAnimator.show(binding.nextLiveProgressBar)
            ViewAnimator.show(binding.nextLiveShowTitleTV)
            ViewAnimator.show(binding.nextLiveEpisodeTitleTV)
            ViewAnimator.show(binding.nextLiveTimeTV)
            ViewAnimator.show(binding.nextBadgeTV)
            bindBroadcast(next, binding.nextLiveProgressBar, binding.nextLiveShowTitleTV, binding.nextLiveEpisodeTitleTV, binding.nextLiveTimeTV, false)
        } else {
            ViewAnimator.hide(binding.nextLiveProgressBar)
            ViewAnimator.hide(binding.nextLiveShowTitleTV)
            ViewAnimator.hide(binding.nextLiveEpisodeTitleTV)
            ViewAnimator.hide(binding.nextLiveTimeTV)
            ViewAnimator.hide(binding.nextBadgeTV)
        }
    }

    /**
     * Lets fragments move D-pad focus back up to the tab bar. requestChannelsTabFocus does the
     * same as this method.
     */
    fun focusChannelsTab() {
        binding.channelsTV.requestFocus()
    }

    fun focusFeaturedTab() {
        binding.featuredTV.requestFocus()
    }

    fun focusShowsTab() {
        binding.showsTV.requestFocus()
    }

    fun requestChannelsTabFocus() { binding.channelsTV.requestFocus() }

    /**
     * The Channels tab is never hidden here.
     */
    fun updateTabVisibility(videoOnDemand: Boolean, livestream: Boolean, featured: Boolean) {
        if (videoOnDemand) ViewAnimator.show(binding.showsTV) else ViewAnimator.hide(binding.showsTV)
        if (featured) ViewAnimator.show(binding.featuredTV) else ViewAnimator.hide(binding.featuredTV)
        if (livestream) ViewAnimator.show(binding.liveTV) else ViewAnimator.hide(binding.liveTV)
    }

    /**
     * At the root of the back stack, Back asks for confirmation before finishing; otherwise the
     * default handling pops the stack.
     */
    override fun onBackPressed() {
        if (navController.previousBackStackEntry == null) {
            val dialog = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setMessage(R.string.are_you_sure_quit)
                .setOnCancelListener { it.dismiss() }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.yes) { dialog, _ -> finish() }
                .create()
            // Button colours are set in the show listener, because getButton returns the buttons
            // only once the dialog is shown.
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.main_color))
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.main_color))
            }
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState

        // Resolved before setupNavigation, whose first destination callback already tints the tabs
        // with these colours.
        activeColor = ContextCompat.getColor(applicationContext, R.color.main_color)
        inactiveColor = ContextCompat.getColor(applicationContext, R.color.primary_text_color)

        setupViews()
        setupNavigation()
        // When the App flag is off, appUpdateManager stays null, and onResume and onDestroy then
        // do nothing for updates.
        if (App.isUpdateCheckEnabled()) checkForUpdates()
    }

    /**
     * On the live stream screen, a center press while the player has focus moves focus to liveTV,
     * whose focus listener then shows the overlays. From any other view the press shows them
     * directly. The default key handling still runs in every case.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (currentDestinationId == R.id.tvLiveStreamFragment) {
                    val focused = currentFocus
                    if (focused != null && focused.id == R.id.videoPlayer) {
                        binding.liveTV.requestFocus()
                    } else {
                        showOverlays()
                    }
                }
            }
            KeyEvent.KEYCODE_BACK -> {
                // On the network error screen, Back closes the activity instead of returning to an
                // earlier screen.
                if (currentDestinationId == R.id.networkErrorFragment) {
                    finish()
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * When there is nothing to pop, this falls back to onBackPressed, which at the root shows the
     * quit dialog. It always reports the up event as handled.
     */
    override fun onNavigateUp(): Boolean {
        if (!navController.navigateUp()) {
            onBackPressed()
        }
        return true
    }

    override fun onDestroy() {
        // The listener exists only if a flexible update flow was started.
        installStateUpdatedListener?.let { appUpdateManager?.unregisterListener(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Completes an update whose download finished while the activity was in the background,
        // because the listener may not have handled it then.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager!!.completeUpdate()
        }
    }

}

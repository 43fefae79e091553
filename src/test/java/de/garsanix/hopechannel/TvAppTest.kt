/*
 * Drives the TV app end to end under Robolectric with the television qualifier, against the server
 * the StandIn rule starts for each test. Tests start TvActivity through startTv or an
 * ActivityController, find views by shown text, id or content description, and wait with
 * waitUntil, which idles the main looper until a condition holds or times out. serve swaps the
 * WebService in Koin for a wrapper that changes one response, so it has to run before the activity
 * is built. Private fields of the player fragment are read by reflection.
 */
package de.garsanix.hopechannel

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import app.ui.adapters.TvShowAdapter
import com.google.gson.JsonParser
import de.garsanix.hopechannel.core.TvActivity
import network.WebService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvAppTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * startTv already waits until the splash has routed elsewhere.
     */
    private fun start() = startTv()

    /**
     * On timeout the message names the destination by its resource entry name.
     */
    private fun TvActivity.at(destination: Int) = waitUntil("destination ${resources.getResourceEntryName(destination)}") {
        navController.currentDestination?.id == destination
    }

    /**
     * The same preferences file the app writes its channel id into.
     */
    private val TvActivity.prefs get() = getSharedPreferences("de.garsanix.hopechannel", Context.MODE_PRIVATE)

    @Test
    fun startPlaysTheLiveStreamWithTheCurrentBroadcastInTheOverlay() {
        // The expected title is read from the server's own schedule, so it follows whatever the
        // first broadcast holds.
        val program = JsonParser.parseString(URL("${standIn.server.url}broadcasts?channel=hc-en").readText())
        val current = program.asJsonObject["broadcasts"].asJsonArray[0].asJsonObject["show"].asJsonObject["title"].asString
        val activity = start()
        assertEquals(R.id.tvLiveStreamFragment, activity.navController.currentDestination?.id)
        val title = activity.findViewById<TextView>(R.id.currentLiveShowTitleTV)
        // The overlay is filled asynchronously, so the title is awaited rather than asserted at
        // once.
        waitUntil("the current broadcast") { title.isShown && title.text == current }
        assertEquals("Example Channel International", activity.findViewById<TextView>(R.id.channelNameTV).text)
        assertEquals("hc-en", activity.prefs.getString("channelId", null))
        val player = activity.findViewById<PlayerView>(R.id.videoPlayer).player!!
        // The live stream's address is built from the server's base URL.
        assertEquals("${standIn.server.url}media/live.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // the overlay hides after its timeout and a key press brings it back
        val overlay = activity.findViewById<View>(R.id.bottomStreamInfoLayout)
        // Advances the looper clock by 6 s, so the overlay's timeout fires without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(overlay.isShown)
        activity.findViewById<View>(R.id.liveTV).requestFocus()
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        // 400 ms of looper time lets the overlay come back before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(overlay.isShown)
    }

    @Test
    fun theLiveStreamPlaysAgainWhenTheAppComesBack() {
        // A controller is used here so the lifecycle can be driven step by step.
        val controller = Robolectric.buildActivity(TvActivity::class.java).setup()
        val player = { controller.get().findViewById<PlayerView>(R.id.videoPlayer)?.player }
        waitUntil("the live stream's player") { player() != null }
        // A full trip to the background and back; afterwards the player must not be idle, i.e. it
        // was prepared again.
        controller.pause().stop().restart().resume()
        assertNotEquals(Player.STATE_IDLE, player()!!.playbackState)
        controller.pause().stop().destroy() // its live stream plays on no more
    }

    @Test
    fun aCurrentBroadcastThatEndsWhenItStartsShowsInTheOverlay() {
        // Delegates every call to the real service but rewrites each broadcast so startsAt equals
        // endsAt, giving a length of zero.
        serve { real -> object : WebService by real {
            override suspend fun getBroadcasts(channelId: String?, filterFrom: String?, filterTo: String?) =
                real.getBroadcasts(channelId, filterFrom, filterTo).body()!!.let { data ->
                    Response.success(data.copy(broadcasts = data.broadcasts.map { it.copy(startsAt = it.endsAt) }))
                }
        } }
        val controller = Robolectric.buildActivity(TvActivity::class.java).setup()
        val title = controller.get().findViewById<TextView>(R.id.currentLiveShowTitleTV)
        waitUntil("the current broadcast") { title.isShown && title.text.isNotEmpty() }
        // A zero-length current broadcast is still expected in the overlay, with its progress bar
        // at 0.
        assertEquals(0, controller.get().findViewById<ProgressBar>(R.id.currentLiveProgressBar).progress)
        controller.pause().stop().destroy() // its live stream plays on no more
    }

    @Test
    fun featuredShowsAShowAndAnEpisodeOpenInTurn() {
        val activity = start()
        // tap waits for the text, then clicks the nearest ancestor with a click listener.
        activity.tap("Featured")
        activity.at(R.id.tvFeaturedFragment)
        activity.tap("Letters")
        activity.at(R.id.tvEpisodeFragment)
        waitUntil("the episode") { activity.visibleTexts().contains("Paul writes to the churches.") }

        activity.tap("Shows")
        activity.at(R.id.tvShowsFragment)
        // Once the Shows section opens, its tab text is expected in main_color.
        assertEquals(activity.getColor(R.color.main_color), activity.findViewById<TextView>(R.id.showsTV).currentTextColor)
        activity.tap("Bible Study Hour")
        activity.at(R.id.tvShowFragment)
        // the first season's 250 episodes come in two pages
        val seasons = activity.findViewById<RecyclerView>(R.id.showEpisodesRV)
        // The nested list of the first season row reaching 250 items means the second page (offset
        // 200) was fetched and appended: 200 + 50.
        waitUntil("the first season") { seasons.getChildAt(0)?.findViewById<RecyclerView>(R.id.dataRV)?.adapter?.itemCount == 250 }
        activity.tap("Lesson 1")
        activity.at(R.id.tvEpisodeFragment)
        val title = activity.findViewById<TextView>(R.id.titleTV)
        waitUntil("the episode") { title.text == "Lesson 1" }
        // a related episode becomes the shown one
        activity.tap("Lesson 2")
        waitUntil("the related episode") { title.text == "Lesson 2" }
    }

    @Test
    fun pickingAChannelWithoutLiveStreamOpensFeatured() {
        val activity = start()
        activity.tap("Channels")
        activity.at(R.id.tvChannelsFragment)
        // This channel has no live stream, so picking it must land on Featured with the live tab
        // hidden.
        activity.tap("Beispielkanal Deutsch")
        activity.at(R.id.tvFeaturedFragment)
        assertEquals("hc-de", activity.prefs.getString("channelId", null))
        assertFalse(activity.findViewById<View>(R.id.liveTV).isShown)
        // Waits for a title from the newly picked channel's collections.
        waitUntil("the channel's collections") { activity.visibleTexts().contains("Sendungen") }
    }

    @Test
    fun theBackStackSurvivesResumeAndRecreationAndUpGoesBackOne() {
        val controller = Robolectric.buildActivity(TvActivity::class.java).setup()
        // Does the same wait as startTv but keeps the controller for lifecycle steps.
        waitUntil("the first section") { controller.get().navController.currentDestination?.id != R.id.tvSplashFragment }
        controller.get().tap("Shows")
        controller.get().tap("Health Matters")
        controller.get().tap("Water")
        controller.get().at(R.id.tvEpisodeFragment)
        // The episode destination must survive both a pause and resume and a full recreation.
        controller.pause().stop().restart().resume()
        controller.get().at(R.id.tvEpisodeFragment)
        controller.recreate()
        val activity = controller.get()
        activity.at(R.id.tvEpisodeFragment)
        // Up pops exactly one entry: episode to show, with the shows list still below it.
        activity.onNavigateUp()
        activity.at(R.id.tvShowFragment)
        assertEquals(R.id.tvShowsFragment, activity.navController.previousBackStackEntry?.destination?.id)
    }

    /** hc-de has four shows, here with no large image: the grid binds them, and only its first row goes up to the header. */
    @Test
    fun theShowsGridBindsShowsWithoutALargeImageAndOnlyTheFirstRowGoesUp() {
        // Removes the large picture from every show's default image; the grid must still bind all
        // four.
        serve { web -> object : WebService by web {
            override suspend fun getShows(channelId: String) = web.getShows(channelId).let { data ->
                data.copy(items = data.items.map { it.copy(images = it.images.copy(default = it.images.default!!.copy(large = null))) })
            }
        } }
        val activity = start()
        activity.tap("Channels")
        activity.tap("Beispielkanal Deutsch")
        activity.at(R.id.tvFeaturedFragment)
        activity.tap("Shows")
        activity.at(R.id.tvShowsFragment)
        val grid = activity.findViewById<RecyclerView>(R.id.showsRV)
        // All four shows laid out as children of the grid.
        waitUntil("the four shows") { grid.childCount == 4 }
        val first = grid.findViewHolderForAdapterPosition(0) as TvShowAdapter.ShowViewHolder
        // Only a first-row card sends up-focus to the Shows tab.
        assertEquals(R.id.showsTV, first.itemView.nextFocusUpId)
        (grid.adapter as TvShowAdapter).bindViewHolder(first, 3) // the holder recycled for the fourth show
        // Rebinding the same holder for a later row must reset the up target, not keep the first
        // row's.
        assertEquals(View.NO_ID, first.itemView.nextFocusUpId)
    }

    @Test
    fun backOnTheTopLevelAsksToQuitAndYesCloses() {
        val activity = start()
        // Back on a top-level destination asks before quitting instead of leaving at once.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.are_you_sure_quit), shadowOf(dialog).message)
        // Confirming finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("closing") { activity.isFinishing }
    }

    @Test
    fun anUnreachableServerShowsTheNetworkErrorScreen() {
        // With the server stopped before the app starts, every call fails to connect and the app
        // must route to the network error screen.
        standIn.server.stop()
        start().at(R.id.networkErrorFragment)
    }

    /**
     * Opens an episode and starts it; the returned fragment is the NavHostFragment's primary one,
     * i.e. the player.
     */
    private fun openPlayer(): Pair<TvActivity, Fragment> {
        val activity = start()
        activity.tap("Shows")
        activity.tap("Health Matters")
        activity.tap("Water")
        activity.at(R.id.tvEpisodeFragment)
        waitUntil("the episode") { activity.findViewById<TextView>(R.id.titleTV).text == "Water" }
        // Clicking the episode's focusable container starts playback.
        activity.findViewById<View>(R.id.focusableContainer).performClick()
        activity.at(R.id.tvPlayerFragment)
        return activity to (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * getDeclaredField finds only fields declared on the fragment's own class, not inherited ones,
     * and renaming the field breaks these tests.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Fragment.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    @Test
    fun playOpensThePlayerWithTheEpisodeAndBackReturnsToIt() {
        val (activity, fragment) = openPlayer()
        val player = fragment.field<ExoPlayer>("player")
        // The episode's video address is built from the server's base URL.
        assertEquals("${standIn.server.url}media/vod.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(activity.visibleTexts().containsAll(listOf("Water", "Why drinking enough matters.")))
        val session = fragment.field<MediaSessionCompat>("mediaSession")
        assertTrue(session.isActive)
        // the 20-second player timer reaches the stand-in with the video id
        val end = System.currentTimeMillis() + 25_000
        // Polls the server's recorded events on the real clock for up to 25 s, since the timer
        // fires after 20 s, until one carries the episode's video id.
        while (standIn.server.events.none { it["vid"] == "hcpv:health-1" }) {
            check(System.currentTimeMillis() < end) { "no player_timer event" }
            Thread.sleep(200)
        }

        // Back returns to the episode; the player must then be paused, the session inactive, and
        // the playback thread gone, which happens only once the player is released.
        activity.onBackPressed()
        activity.at(R.id.tvEpisodeFragment)
        waitUntil("the episode again") { activity.findViewById<TextView>(R.id.titleTV)?.text == "Water" }
        assertFalse(player.playWhenReady)
        assertFalse(session.isActive)
        waitUntil("the player's release") { !player.playbackLooper.thread.isAlive }
    }

    @Test
    fun fastForwardThenRewindReturnsToTheSamePosition() {
        val (activity, fragment) = openPlayer()
        val player = fragment.field<ExoPlayer>("player")
        // The duration, 2000 ms, shows the media has loaded before seeking.
        waitUntil("the duration") { player.duration == 2000L }
        fun press(action: String) = findByDescription(activity.window.decorView, action)!!.performClick()
        val before = player.currentPosition
        press("Fast Forward")
        assertTrue(player.currentPosition in before + 1..player.duration) // on, but within the 2 s of the stand-in's video
        press("Rewind")
        // Rewind is expected to undo the forward jump exactly.
        assertEquals(before, player.currentPosition)
    }

    @Test
    fun theTransportControlsPlayAndPauseThePlayer() {
        val (activity, fragment) = openPlayer()
        val player = fragment.field<ExoPlayer>("player")
        fun control(action: String) = findByDescription(activity.window.decorView, action)
        // the stand-in's placeholder video can't be decoded: playback stops at an error and the control offers Play,
        // once the player's clock has run for a while
        waitUntil("the play control") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); control("Play") != null }
        control("Play")!!.performClick()
        // After an error the player is idle, so any other state shows that Play prepared it again.
        assertTrue(player.playWhenReady && player.playbackState != Player.STATE_IDLE)
        control("Pause")!!.performClick()
        assertFalse(player.playWhenReady)
        control("Play")!!.performClick()
        assertTrue(player.playWhenReady)
    }

    /**
     * Depth-first search in layout order, returning the first view whose content description
     * matches, or null when none does.
     */
    private fun findByDescription(view: View, description: String): View? {
        if (view.contentDescription == description) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findByDescription(view.getChildAt(i), description)?.let { return it }
        return null
    }
}

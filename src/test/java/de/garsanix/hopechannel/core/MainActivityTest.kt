/*
 * Drives MainActivity under Robolectric through its views, its channel dialog and its navigation.
 * Each test launches it with startPhone and reads its state through the at, tabs and stored
 * extensions. The standIn rule holds the server that some tests stop and start. serve installs a
 * WebService that delegates every call to the real one except the getChannels it overrides.
 */
package de.garsanix.hopechannel.core

import de.garsanix.hopechannel.startPhone
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.StandIn
import de.garsanix.hopechannel.core.network.models.responses.Channel
import de.garsanix.hopechannel.navController
import de.garsanix.hopechannel.serve
import de.garsanix.hopechannel.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import network.WebService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit needs a public field or method for a rule, and the Kotlin backing field is private, so
     * the annotation goes on the getter.
     */
    @get:Rule
    val standIn = StandIn()

    private fun start() = startPhone()

    private val MainActivity.at get() = navController.currentDestination?.id
    private val MainActivity.tabs get() = findViewById<BottomNavigationView>(R.id.mainBottomNavigation).menu
    private val MainActivity.stored get() = getSharedPreferences("de.garsanix.hopechannel", Context.MODE_PRIVATE)

    /**
     * The de qualifier runs the test with a German locale, so the first run is expected to store
     * hc-de, open its featured section and hide the live tab.
     */
    @Test
    @Config(qualifiers = "de")
    fun firstRunStoresTheFirstChannelOfTheLanguageAndOpensItsFirstSection() {
        val activity = start()
        assertEquals("hc-de", activity.stored.getString("channelId", null))
        assertEquals(R.id.featuredFragment, activity.at)
        assertFalse(activity.tabs.findItem(R.id.liveStreamFragment).isVisible)
    }

    @Test
    fun selectorSwitchesToAChannelWithoutLiveStreamAndOpensFeatured() {
        val activity = start()
        assertEquals(R.id.liveStreamFragment, activity.at)
        // The fab reveals intercomFAB, and opening the channel dialog must hide it again.
        activity.findViewById<View>(R.id.fab).performClick()
        assertTrue(activity.findViewById<View>(R.id.intercomFAB).isShown)

        activity.findViewById<View>(R.id.channelsFragment).performClick()
        assertFalse(activity.findViewById<View>(R.id.intercomFAB).isShown)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.channelsRV)
        // Idling the main looper for a second of virtual time lets the dialog's list fill, so
        // getChildAt(0) has a row to measure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Scrolling by one row's height moves to the next channel, and the two further seconds let
        // the smooth scroll settle before the labels are read.
        list.smoothScrollBy(0, list.getChildAt(0).height)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val yellow = activity.getColor(R.color.yellow)
        assertEquals(activity.getColor(R.color.white), dialog.findViewById<TextView>(R.id.liveTV).currentTextColor)
        assertEquals(yellow, dialog.findViewById<TextView>(R.id.featuredTV).currentTextColor)

        // The reload after confirming is asynchronous, so waitUntil polls for hc-de before the
        // destination, the tab and the preference are checked.
        dialog.findViewById<View>(R.id.checkIV).performClick()
        waitUntil("the channel to reload") { activity.selectedChannel?.id == "hc-de" }
        assertEquals(R.id.featuredFragment, activity.at)
        assertFalse(activity.tabs.findItem(R.id.liveStreamFragment).isVisible)
        assertEquals("hc-de", activity.stored.getString("channelId", null))
    }

    @Test
    fun selectorOpensOnTheFirstChannelWhenTheStoredOneIsNotListed() {
        // the list no longer names the channel chosen before
        serve { real -> object : WebService by real {
            // Delegation by real forwards every other call, so only the channel list loses hc-en.
            override suspend fun getChannels(language: String) = real.getChannels(language).filter { it.id != "hc-en" }
        } }
        // commit writes synchronously, so hc-en is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("de.garsanix.hopechannel", Context.MODE_PRIVATE)
            .edit().putString("channelId", "hc-en").commit()
        val activity = start()
        activity.findViewById<View>(R.id.channelsFragment).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getColor(R.color.white), dialog.findViewById<TextView>(R.id.liveTV).currentTextColor)
        assertEquals(activity.getColor(R.color.yellow), dialog.findViewById<TextView>(R.id.featuredTV).currentTextColor)
    }

    @Test
    fun anEmptyChannelListOnTheFirstRunEndsTheLoadWithoutACrash() {
        serve { real -> object : WebService by real {
            override suspend fun getChannels(language: String) = emptyList<Channel>()
        } }
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread without its own handler are collected here, and
        // finally restores the previous handler for later tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // An empty but non-null channel list marks the load as finished.
            waitUntil("the empty channel list") { activity.channels != null }
            // Half a second more gives work scheduled after the load time to throw.
            Thread.sleep(500)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing with an empty list puts any collected exception into the failure message.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun withTheStandInStoppedTheErrorScreenShowsAndTryAgainRecoversOnceItRuns() {
        standIn.server.stop()
        val activity = start()
        assertEquals(R.id.networkErrorFragment, activity.at)
        // The button is looked up at each call, so the one on the error screen shown at that
        // moment is clicked.
        val tryAgain = { activity.findViewById<View>(R.id.tryAgainBtn).performClick() }
        tryAgain()
        waitUntil("the error screen again") { activity.at == R.id.networkErrorFragment }

        standIn.server.start()
        tryAgain()
        waitUntil("the live stream") { activity.at == R.id.liveStreamFragment }
    }

    @Test
    fun upFromAShowsPageReturnsToTheShowsList() {
        val activity = start()
        activity.findViewById<View>(R.id.showsFragment).performClick()
        val shows = { activity.findViewById<RecyclerView>(R.id.showsRV) }
        // findViewById gives null until the shows list exists, hence the safe call, and at least
        // one row must be there to click.
        waitUntil("the shows") { activity.at == R.id.showsFragment && (shows()?.childCount ?: 0) > 0 }
        shows().getChildAt(0).performClick()
        waitUntil("a show's page") { activity.at == R.id.showFragment }

        activity.onSupportNavigateUp()
        assertEquals(R.id.showsFragment, activity.at)
    }

    @Test
    fun backOnTheErrorScreenClosesTheApp() {
        standIn.server.stop()
        val activity = start()
        // With the server stopped the activity sits on the error screen, where back is expected to
        // finish it.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAvailableUpdateIsDownloadedThenInstalled() {
        val activity = start()
        // The fake reports an update with version code 2, and checkForUpdates is called with it.
        val play = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2) }
        activity.checkForUpdates(play)
        waitUntil("Play's update dialog") { play.isConfirmationDialogVisible }
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        // The fake's install splash becomes visible when completeUpdate is called on it, so this
        // shows the app installing after the download completes.
        waitUntil("the install") { play.isInstallSplashScreenVisible }
    }
}

/*
 * Robolectric tests start the phone app through startPhone and walk Featured, the shows grid and
 * show pages against the StandIn server. They check row types, grid spans, paging through a long
 * seasonless show and nested seasons, and the id, show and season arguments passed to the episode
 * page. The offline test registers a dynamic proxy over the real WebService through Koin. The
 * proxy waits on gate, records each method name in calls and throws ConnectException for the
 * method named by failing. These three fields are shared between the test thread and the thread
 * making the calls, so they are volatile or a synchronized list.
 */
package de.garsanix.hopechannel.components

import de.garsanix.hopechannel.startPhone
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.StandIn
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.network.createWebService
import de.garsanix.hopechannel.navController
import de.garsanix.hopechannel.tap
import de.garsanix.hopechannel.visibleTexts
import de.garsanix.hopechannel.waitUntil
import network.WebService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.net.ConnectException
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** Featured collections, the shows grid and a show's page, through MainActivity and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeaturedShowsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun featuredShowsTheCollectionsAndATapOpensTheShowOrEpisode() {
        val activity = start()
        activity.tap(R.id.featuredFragment)
        activity.waitFor("Latest episodes")
        val rows = activity.findViewById<RecyclerView>(R.id.collectionsRv)
        // One view type for each collection in adapter order; the first and the last share type 1.
        assertEquals(listOf(1, 2, 3, 1), (0 until rows.adapter!!.itemCount).map { rows.adapter!!.getItemViewType(it) })
        assertTrue(activity.visibleTexts().containsAll(listOf("Featured", "Bible Study Hour", "Letters", "Sunlight")))
        // Scrolls to the last collection so its row is bound before its texts are read.
        rows.scrollToPosition(3)
        activity.waitFor("Editor's picks")
        assertTrue(activity.visibleTexts().containsAll(listOf("All shows", "Water")))
        // Reads the collection at position 2, whose nested poster list holds three items.
        assertEquals(3, rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.postersRecyclerView).adapter!!.itemCount)
        rows.scrollToPosition(0)
        activity.waitFor("Bible Study Hour")

        activity.tap("Bible Study Hour")
        waitUntil("the show page") { activity.navController.currentDestination?.id == R.id.showFragment }
        assertEquals("bible-study", activity.navController.currentBackStackEntry!!.arguments!!.getString("id"))
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitFor("Latest episodes")
        activity.tap("Sunlight")
        waitUntil("the episode page") { activity.navController.currentDestination?.id == R.id.episodeFragment }
        assertEquals("health-4", activity.navController.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    /** On a tablet: the grid and a seasonless show's episodes in two columns (a phone's grid has one). */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun theShowsGridListsTheChannelsShowsAndASeasonlessShowItsEpisodes() {
        val activity = start()
        activity.tap(R.id.showsFragment)
        activity.waitFor("Kids Corner")
        val grid = activity.findViewById<RecyclerView>(R.id.showsRV)
        // At 800dp wide the grid uses two spans.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        // Titles are read from the laid-out children, so all three shows must fit on screen.
        assertEquals(listOf("Bible Study Hour", "Health Matters", "Kids Corner"),
            (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.titleTV).text.toString() })

        activity.tap("Health Matters")
        activity.waitFor("Sunlight")
        assertEquals(2, (activity.findViewById<RecyclerView>(R.id.showEpisodesRV).layoutManager as GridLayoutManager).spanCount)
        assertTrue(activity.visibleTexts().containsAll(listOf("Health Matters", "Simple habits for a healthier life.", "Water", "Sleep", "Exercise")))
        activity.tap("Water")
        waitUntil("the episode page") { activity.navController.currentDestination?.id == R.id.episodeFragment }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals("health-1", args.getString("id"))
        // The show argument is passed as a JSON string, so the check looks for its id inside that
        // string.
        assertTrue(args.getString("show")!!.contains("\"id\":\"health-matters\""))
    }

    /** hc-de (a German phone starts on it): predigten has 205 episodes and no seasons, bibel-verstehen seasons of 201 and 203. */
    @Test
    @Config(qualifiers = "de")
    fun showsPageTheSeasonlessListAndEverySeasonToTheEndAndStop() {
        val activity = start()
        activity.tap(R.id.showsFragment)
        activity.waitFor("Bibel verstehen")
        // Scrolls the grid so the Predigten card is laid out before the tap.
        activity.findViewById<RecyclerView>(R.id.showsRV).scrollToPosition(3)
        activity.waitFor("Predigten")
        activity.tap("Predigten")
        activity.waitFor("Predigt 1")
        val list = activity.findViewById<RecyclerView>(R.id.showEpisodesRV)
        // Waits until more than 200 items have arrived, then idles and expects exactly 205. Paging
        // therefore stops at the last episode instead of repeating or adding rows.
        waitUntil("the second page") { list.adapter!!.itemCount > 200 }
        idle()
        assertEquals(205, list.adapter!!.itemCount)

        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitFor("Predigten")
        activity.findViewById<RecyclerView>(R.id.showsRV).scrollToPosition(0)
        activity.waitFor("Bibel verstehen")
        activity.tap("Bibel verstehen")
        activity.waitFor("Teil : Neues Testament")
        val seasons = activity.findViewById<RecyclerView>(R.id.showEpisodesRV)
        // Each of the first two season rows holds its own nested dataRV list of episodes.
        val episodes = (0 until 2).map { seasons.layoutManager!!.findViewByPosition(it)!!.findViewById<RecyclerView>(R.id.dataRV) }
        assertEquals(listOf(201, 203), episodes.map { it.adapter!!.itemCount })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressLayout).visibility)

        // Index 202 is the last of the second season's 203 episodes.
        episodes[1].scrollToPosition(202)
        waitUntil("the last episode") { episodes[1].findViewHolderForAdapterPosition(202) != null }
        episodes[1].findViewHolderForAdapterPosition(202)!!.itemView.performClick()
        waitUntil("the episode page") { activity.navController.currentDestination?.id == R.id.episodeFragment }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals("bv-nt-203", args.getString("id"))
        // Both the season and the show travel as JSON strings.
        assertTrue(args.getString("season")!!.contains("\"id\":\"bibel-verstehen-s2\""))
        assertTrue(args.getString("show")!!.contains("\"id\":\"bibel-verstehen\""))
    }

    /**
     * Each screen opens the error screen when its call fails as if offline; "try again" loads it again, with
     * the loader shown while the call is under way and gone after it. A show whose seasons fail ends without the loader.
     */
    @Test
    fun theScreensOpenTheErrorScreenOfflineAndShowTheLoaderWhileLoadingAgain() {
        // Builds the real service from the same "base" Retrofit instance the app uses.
        val real = createWebService(GlobalContext.get().get(named("base")))
        val service = Proxy.newProxyInstance(WebService::class.java.classLoader, arrayOf(WebService::class.java)) { _, method, args ->
            gate.await()
            calls += method.name
            if (method.name == failing) throw ConnectException("offline")
            // Unwraps the reflective wrapper, so callers see the real service's own exception.
            try { method.invoke(real, *args) } catch (e: InvocationTargetException) { throw e.targetException }
        } as WebService
        // The binding is loaded before start, so the screens built afterwards get the proxy from
        // Koin.
        loadKoinModules(module { factory { service } })
        val activity = start()

        // For each screen: make one call fail and open the screen, then wait for the error screen.
        // Next set the next failure, clear calls and close the gate, then tap try again. The
        // loader must show while the call waits on the gate. After the gate opens, the screen must
        // load and, once the fades end, the loader must be gone.
        fun failThenLoadAgain(call: String, open: () -> Unit, failAgain: String?, loaded: () -> Boolean) {
            failing = call
            open()
            waitUntil("the error screen") { activity.navController.currentDestination?.id == R.id.networkErrorFragment }
            failing = failAgain
            calls.clear()
            // A fresh latch of 1 holds the retried call, so the loader can be seen before the call
            // answers.
            gate = CountDownLatch(1)
            activity.tap(R.id.tryAgainBtn)
            waitUntil("the loader") { activity.findViewById<View>(R.id.progressLayout)?.visibility == View.VISIBLE }
            gate.countDown()
            // For the show page, loaded only means that getShowSeasons was called. That call
            // itself fails.
            waitUntil("the screen loaded", condition = loaded)
            idle()
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progressLayout).visibility)
        }
        failThenLoadAgain("getCollections", { activity.tap(R.id.featuredFragment) }, null) { "Latest episodes" in activity.visibleTexts() }
        failThenLoadAgain("getShows", { activity.tap(R.id.showsFragment) }, null) { "Health Matters" in activity.visibleTexts() }
        failThenLoadAgain("getShow", { activity.tap("Health Matters") }, "getShowSeasons") { "getShowSeasons" in calls }
        // A failing getShowSeasons leaves the show page current and does not open the error
        // screen.
        assertEquals(R.id.showFragment, activity.navController.currentDestination?.id)
    }

    @Volatile private var failing: String? = null
    @Volatile private var gate = CountDownLatch(0)
    private val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private fun start() = startPhone()

    /** Lets the fades run to their end. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun Activity.waitFor(text: String) = waitUntil(text) { text in visibleTexts() }

    /**
     * performClick returns true only when a click listener ran, so check fails on a view with no
     * listener.
     */
    private fun Activity.tap(id: Int) = check(findViewById<View>(id).performClick())

}

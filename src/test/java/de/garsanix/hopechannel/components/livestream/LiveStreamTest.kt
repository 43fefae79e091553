/*
 * Robolectric tests of LiveStreamFragment inside MainActivity. They cover the stream URL, the
 * analytics timer event, the schedule and day calendar, reloading through onContentReady, session
 * release and the network error path. onTheClock copies stubs/data into a temporary directory and
 * restarts the StandIn server as a ContentServer over that copy. This lets lay rewrite
 * broadcasts.json between requests. onTheClock also shifts the default time zone so that local
 * time is about a chosen hour. close tears the activity down, restores the zone and deletes the
 * copy.
 */
package de.garsanix.hopechannel.components.livestream

import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.StandIn
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.navController
import de.garsanix.hopechannel.visibleTexts
import de.garsanix.hopechannel.waitUntil
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.ContentServer
import java.io.File
import java.nio.file.Files
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.SimpleTimeZone
import java.util.TimeZone

/** The phone's live stream screen, through MainActivity against the stand-in (a tall screen, for the schedule's rows). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class LiveStreamTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * Captured when the test object is built, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()
    private var program: File? = null
    private var app: ActivityController<MainActivity>? = null

    /** Closes the app, so its timers stop posting into later tests, and gives the device its zone back. */
    @After
    fun close() {
        // app stays null when start was never called, and the safe calls then skip the teardown.
        app?.pause()?.stop()?.destroy()
        TimeZone.setDefault(zone)
        // The parent is the temporary copy of stubs/data.
        program?.parentFile?.deleteRecursively()
    }

    /** Gives hc-en a program of the test's own (none yet) and the device a zone where it is now [hour] o'clock. */
    private fun onTheClock(hour: Int) {
        val data = Files.createTempDirectory("stand-in").toFile()
        // The relative path resolves against the working directory of the test run.
        File("stubs/data").copyRecursively(data, overwrite = true)
        program = File(data, "broadcasts.json")
        lay()
        standIn.server.stop()
        standIn.server = ContentServer(data.toPath()).start()
        // Both URLs are pointed at the new server, which listens at its own URL.
        System.setProperty("hopechannel.api.url", standIn.server.url)
        System.setProperty("hopechannel.analytics.url", standIn.server.url)
        // Minutes to add to UTC so the local clock reads hour:00 near now, kept in [-720, 720). At
        // 10:30 UTC, 630 minutes into the day, hour 12 gives (720 − 630 + 720) mod 1440 − 720 =
        // 90, so UTC+1:30. At 01:00 UTC hour 23 gives −120, so 23:00 the day before.
        val offset = Math.floorMod(hour * 60 - (System.currentTimeMillis() / 60_000 % 1440).toInt() + 720, 1440) - 720
        // SimpleTimeZone takes its raw offset in milliseconds.
        TimeZone.setDefault(SimpleTimeZone(offset * 60_000, "test"))
    }

    /** Lays hc-en's daily program; the stand-in reads it at each request. */
    private fun lay(vararg broadcasts: String) = program!!.writeText("""{"hc-en": [${broadcasts.joinToString()}]}""")

    /** A broadcast of the daily program that starts [seconds] from now. */
    private fun broadcast(seconds: Long, minutes: Int, show: String, title: String) =
        """{"at": "${LocalTime.now(ZoneOffset.UTC).plusSeconds(seconds).withNano(0)}", "minutes": $minutes, "show": "$show", "title": "$title"}"""

    private fun start(): MainActivity {
        // The controller is kept before setup so close can destroy the activity later.
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { app = it }.setup().get()
        waitUntil("the live stream screen") { activity.navController.currentDestination?.id == R.id.liveStreamFragment }
        return activity
    }

    private val MainActivity.screen
        get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment as LiveStreamFragment

    private val LiveStreamFragment.mediaSession
        get() = LiveStreamFragment::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }.get(this) as MediaSessionCompat

    private val MainActivity.player get() = findViewById<PlayerView>(R.id.videoPlayer)?.player

    /** The schedule's rows shown, as "show: episode". */
    private fun MainActivity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.scheduleRV)
        // Only shown children count, which drops recycled or hidden rows.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown }
            .map { "${it.findViewById<TextView>(R.id.titleTV).text}: ${it.findViewById<TextView>(R.id.descriptionTV).text}" }
    }

    @Test
    fun listsTodaysBroadcastsInOrderAndDropsOneThatEnded() {
        onTheClock(12)
        val activity = start()
        waitUntil("the player alone, with no broadcasts") {
            activity.player != null && activity.findViewById<View>(R.id.videoPlayer).isShown &&
                !activity.findViewById<View>(R.id.calendarRV).isShown && !activity.findViewById<View>(R.id.progressLayout).isShown
        }
        // the first ends 5 s from now, the second follows it; loaded again as the channel selector does
        lay(broadcast(-1795, 30, "Kids Corner", "Story time"), broadcast(5, 60, "World Report", "News and reports"))
        // Reloading is what makes the screen read the newly laid program.
        activity.screen.onContentReady()
        Thread.sleep(500) // the main thread busy a moment (as while a screen is built) while the stand-in answers
        waitUntil("today's broadcasts") { activity.rows() == listOf("Kids Corner: Story time", "World Report: News and reports") }
        waitUntil("the 10-second refresh dropping the ended one", 20) { activity.rows() == listOf("World Report: News and reports") }
    }

    @Test
    fun pickingADayWithoutBroadcastsShowsTheEmptyState() {
        // With local time about 23:00, the broadcast laid next runs from about 22:00 until about
        // 01:00 the next day.
        onTheClock(23)
        lay(broadcast(-3600, 180, "Night Music", "Hymns through the night"))
        val activity = start()
        val days = activity.findViewById<RecyclerView>(R.id.calendarRV)
        val empty = activity.getString(R.string.no_schedule)
        // More than one day must be laid out before index 1 can be tapped.
        waitUntil("the calendar") { days.childCount > 1 }
        days.getChildAt(1).performClick() // tomorrow: the night broadcast ends after midnight
        waitUntil("tomorrow's broadcast") { activity.rows() == listOf("Night Music: Hymns through the night") && empty !in activity.visibleTexts() }
        days.getChildAt(0).performClick() // today: nothing ends before midnight
        waitUntil("the empty state") { activity.rows().isEmpty() && empty in activity.visibleTexts() }
        // loaded again, as the channel selector does, with tomorrow picked: today comes first again
        days.getChildAt(1).performClick()
        activity.screen.onContentReady()
        waitUntil("today's empty state again") { activity.rows().isEmpty() && empty in activity.visibleTexts() }
    }

    @Test
    fun loadingTheChannelAgainReleasesTheOldMediaSession() {
        val activity = start()
        waitUntil("the player") { activity.player != null }
        val session = activity.screen.mediaSession
        activity.screen.onContentReady()
        // Compares by identity, because reloading must build a new session object.
        waitUntil("the new player") { activity.screen.mediaSession !== session && activity.player != null }
        // The session replaced by the reload must be released, which leaves it inactive.
        assertFalse(session.isActive)
    }

    @Test
    fun playsTheChannelsLiveStream() {
        val activity = start()
        waitUntil("the player") { activity.player != null }
        assertEquals(standIn.server.url + "media/live.m3u8", activity.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Any state other than idle shows that the player was prepared with the media item.
        assertNotEquals(Player.STATE_IDLE, activity.player!!.playbackState)
        assertEquals("Example Channel International", activity.findViewById<TextView>(R.id.channelTV).text.toString())
    }

    @Test
    fun sendsThePlayerTimerEventWithTheLiveStreamId() {
        start()
        // Matches any recorded analytics event whose stream field names the hc-en live stream.
        waitUntil("the player_timer event, every 20 s", 30) { standIn.server.events.any { it["stream"] == "hcpl:hc-en" } }
    }

    @Test
    fun aNetworkFailureOpensTheErrorScreenAndTryAgainComesBack() {
        val activity = start()
        // nothing cached to show offline, and the stand-in down
        (GlobalContext.get().get<Retrofit>(named("base")).callFactory() as OkHttpClient).cache!!.evictAll()
        standIn.server.stop()
        // Reloads while the server is down, so the failing request sends the screen to the error
        // destination.
        activity.screen.onContentReady()
        waitUntil("the network error screen") { activity.navController.currentDestination?.id == R.id.networkErrorFragment }
        standIn.server.start()
        activity.findViewById<View>(R.id.tryAgainBtn).performClick()
        // Ends on a player or on any other destination. The next assertion then fails unless the
        // destination is back on the live stream.
        waitUntil("the live stream again") { activity.player != null || activity.navController.currentDestination?.id != R.id.liveStreamFragment }
        assertEquals("LiveStreamFragment", activity.navController.currentDestination?.label)
    }
}

/*
 * Robolectric tests drive MainActivity through an episode page: its texts, links and related
 * episodes, downloads run by the DownloadMediaWorkManager worker, the Room download table, the
 * app's files directory and the downloads screen with its running and finished lists. Each UI test
 * enters through openEpisode, which installs a test WorkManager with a synchronous executor before
 * the activity is built. A second loopback HttpServer, side, sends bodies that stall after 1000
 * bytes until rest is counted down. holdBackVideos points every episode's SD video at that server,
 * so a video download stays running while the test acts on the downloads screen. stopSide releases
 * the latch and stops the server after every test.
 */
package de.garsanix.hopechannel.components

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import database.DownloadItem
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.StandIn
import de.garsanix.hopechannel.components.featured.FeaturedFragmentDirections
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.database.AppDatabase
import de.garsanix.hopechannel.core.database.model.DownloadState
import de.garsanix.hopechannel.core.network.DownloadMediaWorkManager
import de.garsanix.hopechannel.core.network.DownloadMediaWorkManager.Companion.WORK_DATA_MEDIA_URL
import de.garsanix.hopechannel.core.network.DownloadMediaWorkManager.Companion.WORK_DATA_NAME
import de.garsanix.hopechannel.core.network.DownloadMediaWorkManager.Companion.WORK_PROGRESS_VALUE
import de.garsanix.hopechannel.navController
import de.garsanix.hopechannel.serve
import de.garsanix.hopechannel.tap
import de.garsanix.hopechannel.visibleTexts
import de.garsanix.hopechannel.waitUntil
import network.WebService
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The phone's episode page, its downloads and the downloads screen. */
@RunWith(RobolectricTestRunner::class)
class EpisodeTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * A getter rather than a stored value, so each access reads filesDir from whatever application
     * RuntimeEnvironment holds at that moment.
     */
    private val files get() = RuntimeEnvironment.getApplication().filesDir

    /** Beside the stand-in, a server that sends 3000 bytes with no length, the last 2000 once [rest] is counted down. */
    private val rest = CountDownLatch(1)
    /**
     * Port 0 lets the system pick a free port, which later code reads back through
     * side.address.port; a backlog of 0 means the system default.
     */
    private val side = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // A response length of 0 makes HttpServer send a chunked body, so the client gets no
        // Content-Length. The flush pushes the first 1000 bytes out before the handler blocks on
        // the latch. The body totals 3000 bytes, which the worker test checks.
        createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { body -> body.write(ByteArray(1000)); body.flush(); rest.await(); body.write(ByteArray(2000)) } }
        start()
    }

    @After
    fun stopSide() {
        // The latch is released before the stop, so a handler thread still waiting in rest.await
        // finishes its body instead of staying blocked.
        rest.countDown()
        side.stop(0)
    }

    /** Starts the phone app (WorkManager in test mode), goes to Featured and opens the episode from there. */
    private fun openEpisode(id: String): MainActivity {
        // Gives StatFs queries on "/" fixed figures: 1000 blocks in total, with 500 free and 500
        // available.
        ShadowStatFs.registerStats("/", 1000, 500, 500)
        // This must run before the activity is built, so the app's WorkManager calls reach the
        // test instance. SynchronousExecutor runs WorkManager's own work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The app opens on the live stream. The tab switch and the direct navigation below are
        // each made only after the previous destination is current.
        waitUntil("the live stream") { activity.navController.currentDestination?.id == R.id.liveStreamFragment }
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigation)!!.selectedItemId = R.id.featuredFragment
        waitUntil("featured") { activity.navController.currentDestination?.id == R.id.featuredFragment }
        activity.navController.navigate(FeaturedFragmentDirections.episodeAction(id, null, null))
        // Ends when download rows are laid out or when the network error screen is current, so
        // tests that expect the error screen also get an activity back.
        waitUntil("the episode") { (activity.findViewById<RecyclerView>(R.id.downloadsRV)?.childCount ?: 0) > 0 ||
            activity.navController.currentDestination?.id == R.id.networkErrorFragment }
        return activity
    }

    /** The rows of the app's download database. */
    private fun rows(): List<DownloadItem> {
        // Opens the app's database file by its name in a separate Room instance. Main-thread
        // queries are allowed because the test thread reads it directly.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "hope-channel-db")
            .allowMainThreadQueries().build()
        // Reads the rows by state, once for each DownloadState value, and joins the lists. The
        // database is closed after reading, whatever the result.
        return DownloadState.values().flatMap { db.mediaDao().getEpisodesByState(it) }.also { db.close() }
    }

    /** The episode page's download row with this text shows the downloaded icon. */
    private fun MainActivity.showsDownloaded(row: String): Boolean =
        findViewById<RecyclerView>(R.id.downloadsRV).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .any { it.findViewById<TextView>(R.id.mediaInfoTv).text == row &&
                shadowOf(it.findViewById<ImageView>(R.id.downloadIV).drawable).createdFromResId == R.drawable.ic_downloaded }

    /** A finger swipes the row that shows this text to the left. */
    private fun swipeLeft(rv: RecyclerView, text: String) {
        // Idles the main looper first so pending layout and animations settle, which makes top and
        // translationY final before the touch point is computed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val item = (0 until rv.childCount).map { rv.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.episodeSizeTV).text == text }
        // The finger starts at 90% of the width, at the row's vertical centre including any
        // translation. Eight moves of 10% follow, then the finger lifts at 10%. For a width of
        // 1000 that is 900, then 800 down to 100, and up at 100.
        val x = rv.width * 0.9f
        val y = item.top + item.translationY + item.height / 2f
        // Event times start now and advance 10 ms per move, so the gesture lasts 90 ms.
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..8) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * rv.width * 0.1f, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x - rv.width * 0.8f, y, 0))
        // Two idle seconds let the swipe animation and the delete it triggers run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun episodePageShowsTheEpisodeAndOpensARelatedOne() {
        val activity = openEpisode("health-1")
        assertTrue(activity.visibleTexts().containsAll(listOf("Water", "Why drinking enough matters.",
            "Study guide", "Recipes", "Video (SD), 1.1 MB", "Audio, 28 B", "Sleep", "Exercise")))
        // A web link opens through startActivity, and the started intent carries the URL as its
        // data.
        activity.tap("Recipes")
        assertEquals("https://www.example.org/recipes", shadowOf(activity).nextStartedActivity.dataString)
        // With checking on, Robolectric throws ActivityNotFoundException for an intent nothing
        // resolves. The null below therefore also shows that the tap did not let that exception
        // escape.
        shadowOf(activity.application).checkActivities(true) // now no app opens web links: a tap does nothing
        activity.tap("Study guide")
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        activity.tap("Sleep")
        waitUntil("the related episode") { activity.findViewById<TextView>(R.id.titleTV).text == "Sleep" }
        assertTrue(activity.visibleTexts().containsAll(listOf("Rest and recovery.", "Sleep diary", "Water")))
        // The first back press returns to Water, which shows that the related episode was pushed
        // onto the back stack rather than replacing the page.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the episode before") { activity.findViewById<TextView>(R.id.titleTV).text == "Water" }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("featured") { activity.navController.currentDestination?.id == R.id.featuredFragment }
    }

    @Test
    fun downloadEndsWithTheFileAndARowAndShowsOnTheDownloadsScreen() {
        val activity = openEpisode("health-4") // HLS and MP3, no SD file: the audio is the only row
        activity.tap("Audio, 28 B")
        waitUntil("the row shows the download") { activity.showsDownloaded("Audio, 28 B") }
        // single asserts that exactly one row exists across all states.
        val row = rows().single()
        // The stored fileUri is the bare file name, not a path.
        assertEquals(listOf("health-4", "mp3", "Sunlight.mp3", DownloadState.DOWNLOADED),
            listOf(row.episodeId, row.mediaType, row.fileUri, row.state))
        // The file is 28 bytes long, matching the "28 B" label on the row.
        assertEquals(28L, File(files, "Sunlight.mp3").length())
        // On a row that is already downloaded, a tap opens the downloads screen instead of
        // downloading again.
        activity.tap("Audio, 28 B")
        waitUntil("the downloads screen") { activity.findViewById<RecyclerView>(R.id.downloadedEpisodesRV)?.childCount == 1 }
        assertTrue(activity.visibleTexts().containsAll(listOf("Sunlight", "1 files")))
    }

    @Test
    fun failingDownloadLeavesNothing() {
        val activity = openEpisode("health-1")
        // The StandIn server is stopped only after the page has loaded, so only the download
        // request fails.
        standIn.server.stop()
        activity.tap("Video (SD), 1.1 MB")
        waitUntil("the failure") { ShadowToast.getTextOfLatestToast() == "This video can't be downloaded." }
        assertEquals(emptyList<DownloadItem>(), rows())
        // files.list() is null when the directory is missing; the !! requires the directory to
        // exist.
        assertEquals(emptyList<String>(), files.list()!!.toList())
    }

    @Test
    fun swipeDeletesTheFileAndTheRow() {
        // This must come before openEpisode, so the episode data the page loads already carries
        // the side server's video URL.
        holdBackVideos()
        val activity = openEpisode("health-1")
        // After this call the audio has finished and the video is held running on the side server.
        activity.runVideoAndOpenDownloads(1)
        rest.countDown() // the video ends on the downloads screen
        val downloaded = activity.findViewById<RecyclerView>(R.id.downloadedEpisodesRV)
        // Two finished items: the audio, and the video once the latch lets it end.
        waitUntil("the video to end on screen") { downloaded.adapter?.itemCount == 2 }
        downloaded.scrollToPosition(0) // the finished download is added on top
        waitUntil("the video's row of 1 MB") { "1 MB" in activity.visibleTexts() }
        swipeLeft(downloaded, "1 MB")
        // The delete is asynchronous, so the test polls the table until one row remains.
        waitUntil("the delete") { rows().size == 1 }
        assertEquals("mp3", rows().single().mediaType)
        // Only the audio file is left on disk, so the swipe removed the video file as well as its
        // row.
        assertEquals(listOf("Water.mp3"), files.list()!!.toList())
        assertTrue("1 files" in activity.visibleTexts())
    }

    /** On the episode page shown, downloads the audio, starts the video and opens the downloads screen, which shows these many running. */
    private fun MainActivity.runVideoAndOpenDownloads(running: Int) {
        // The page starts with the audio. The first audio tap downloads it, the video tap starts
        // the held video, and the second audio tap opens the downloads screen, as on a downloaded
        // row.
        tap("Audio, 28 B")
        waitUntil("the audio") { showsDownloaded("Audio, 28 B") }
        tap("Video (SD), 1.1 MB")
        tap("Audio, 28 B")
        // The count is of laid-out rows in the running list, not of adapter items.
        waitUntil("the running downloads") { findViewById<RecyclerView>(R.id.inProgressEpisodesRV)?.childCount == running }
    }

    /** Stops the running download with this title, as its row's dialog offers. */
    private fun MainActivity.stopRunning(title: String) {
        // Tapping a running row opens an AlertDialog, and its positive button stops that download.
        // The idle call runs whatever the click posted to the main looper.
        tap(title)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Each episode's video comes from the server beside the stand-in, so it runs until [rest] is counted down. */
    private fun holdBackVideos() {
        serve { web -> object : WebService by web {
            override suspend fun getEpisode(channelId: String, episodeId: String) = web.getEpisode(channelId, episodeId).let {
                it.copy(mediaLinks = it.mediaLinks.copy(mp4Sd = it.mediaLinks.mp4Sd?.copy(url = "http://127.0.0.1:${side.address.port}/$episodeId.mp4")))
            }
        } }
    }

    @Test
    fun stoppingOneOfTwoRunningDownloadsLetsTheOtherEndOnScreen() {
        holdBackVideos()
        val activity = openEpisode("health-1")
        // This starts Water's video, which then stays held on the side server.
        activity.tap("Video (SD), 1.1 MB")
        activity.tap("Sleep")
        waitUntil("the related episode") { activity.findViewById<TextView>(R.id.titleTV).text == "Sleep" }
        // Sleep's audio finishes, while Water's and Sleep's videos both run, so two rows are
        // running.
        activity.runVideoAndOpenDownloads(2)
        activity.stopRunning("Water")
        // Releasing the latch lets Sleep's video finish; Water's was stopped before this.
        rest.countDown()
        waitUntil("Sleep's video to end on screen") { activity.findViewById<RecyclerView>(R.id.inProgressEpisodesRV).adapter?.itemCount == 0 }
        // Two finished items, Sleep's audio and Sleep's video, so the stopped Water video left
        // nothing finished.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.downloadedEpisodesRV).adapter?.itemCount)
    }

    @Test
    fun leavingRightAfterStoppingADownload() {
        holdBackVideos()
        val activity = openEpisode("health-1")
        activity.runVideoAndOpenDownloads(1)
        activity.stopRunning("Water")
        activity.onBackPressedDispatcher.onBackPressed()
        // Idles two seconds after the back press, so any navigation the stop posted runs before
        // the destination is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.episodeFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun downloadWithoutALengthPublishesNoProgress() {
        // Released before the worker runs, so the side server sends all 3000 bytes without
        // blocking.
        rest.countDown()
        val progress = mutableListOf<Int>()
        // Builds the worker's input. The six listed keys each get "x", and only the name and URL
        // drive the download, which goes to side's root.
        val input = Data.Builder().putAll(listOf("WORK_MEDIA_ID", "WORK_MEDIA_TITLE", "WORK_MEDIA_SHOW_TITLE", "WORK_MEDIA_TYPE",
            "WORK_MEDIA_IMAGE_URL", "WORK_MEDIA_TAG").associateWith { "x" } +
            mapOf(WORK_DATA_NAME to "Water.mp4", WORK_DATA_MEDIA_URL to "http://127.0.0.1:${side.address.port}/")).build()
        // Builds the worker outside WorkManager. The progress updater records every published
        // progress value and returns an already completed future, so setProgress calls finish at
        // once.
        val worker = TestListenableWorkerBuilder.from(RuntimeEnvironment.getApplication(), DownloadMediaWorkManager::class.java)
            .setInputData(input)
            .setProgressUpdater { _, _, data -> progress += data.getInt(WORK_PROGRESS_VALUE, 0); SettableFuture.create<Void>().apply { set(null) } }
            .build()
        // On success the worker's output holds the saved file's path under WORK_DATA_MEDIA_URL.
        assertEquals(ListenableWorker.Result.success(workDataOf(WORK_DATA_MEDIA_URL to File(files, "Water.mp4").path)), worker.startWork().get())
        assertEquals(3000L, File(files, "Water.mp4").length())
        // With no length sent, the worker never published a progress value.
        assertEquals(emptyList<Int>(), progress)
    }

    @Test
    fun relatedEpisodesOutOfReachShowTheNetworkError() {
        // Only the related-episodes call fails; the episode call itself still answers.
        serve { web -> object : WebService by web {
            override suspend fun getRelatedEpisodes(channelId: String, episodeId: String) = throw IOException("no connection")
        } }
        val activity = openEpisode("health-1")
        waitUntil("the network error") { activity.navController.currentDestination?.id == R.id.networkErrorFragment }
    }
}

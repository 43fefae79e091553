package de.garsanix.hopechannel.repository

import android.provider.Settings
import de.garsanix.hopechannel.StandIn
import de.garsanix.hopechannel.core.network.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repositories.AnalyticsRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val standIn = StandIn()

    private val media get() = GlobalContext.get().get<MediaRepository>()

    @Test
    fun readsChannelsAndAChannel() = runBlocking {
        val channels = media.getChannels("en")
        assertEquals(Status.SUCCESS, channels.status)
        assertTrue(channels.data!!.size >= 2)
        val channel = media.getChannel("hc-de").data!!
        assertEquals("hc-de", channel.id)
        assertFalse(channel.appSettings.livestreamInfo.isEnabled)
    }

    @Test
    fun pagesAShowsEpisodesBy200() = runBlocking {
        assertEquals(200, media.getShowEpisodes("bible-study").data!!.episodes.size)
        val second = media.getNextEpisodesWithoutSeasons("bible-study", 200).data!!.episodes
        assertEquals(53, second.size)
        assertEquals("bible-study-s1-e201", second.first().id)
    }

    @Test
    fun listsOnlyTheBroadcastsInsideTheWindow() = runBlocking {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val from = Date()
        val to = Date(from.time + 3 * 3600_000L)
        val broadcasts = GlobalContext.get().get<BroadcastsRepository>()
            .getBroadcasts("hc-en", format.format(from), format.format(to)).data!!.broadcasts
        assertTrue(broadcasts.isNotEmpty())
        broadcasts.forEach {
            assertTrue(format.parse(it.endsAt)!!.after(from) && format.parse(it.startsAt)!!.before(to))
        }
    }

    @Test
    fun anUnknownIdIsA404AndNoServerIsMinusOne() = runBlocking {
        val missing = media.getShow("hc-en", "no-such-show")
        assertEquals(Status.ERROR, missing.status)
        assertEquals(404, missing.code)
        standIn.server.stop()
        assertEquals(-1, media.getChannel("hc-en").code)
    }

    @Test
    fun playerTimerReachesTheAnalyticsEndpoint() = runBlocking {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        GlobalContext.get().get<AnalyticsRepository>()
            .trackEvent("player_timer", hashMapOf("app_version" to "5.1.35", "video_id" to "health-1"))
        val event = standIn.server.events.single()
        assertEquals(setOf("t", "sid", "pl", "v", "vid"), event.keys)
        assertEquals("device-1", event["sid"])
        assertEquals("5.1.35", event["v"])
        assertEquals("hcpv:health-1", event["vid"])
    }
}

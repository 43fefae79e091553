/*
 * Calls repositories taken from Koin's global context against the server the standIn rule
 * provides, and checks the error codes and the analytics event that server records.
 */
package de.garsanix.hopechannel.repository

import android.provider.Settings
import de.garsanix.hopechannel.StandIn
import de.garsanix.hopechannel.core.network.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repositories.AnalyticsRepository

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val standIn = StandIn()

    private val media get() = GlobalContext.get().get<MediaRepository>()

    @Test
    fun anUnknownIdIsA404AndNoServerIsMinusOne() = runBlocking {
        val missing = media.getShow("hc-en", "no-such-show")
        assertEquals(Status.ERROR, missing.status)
        assertEquals(404, missing.code)
        standIn.server.stop()
        // With the server stopped there is no HTTP answer, and the code is expected to be -1
        // rather than an HTTP status.
        assertEquals(-1, media.getChannel("hc-en").code)
    }

    @Test
    fun playerTimerReachesTheAnalyticsEndpoint() = runBlocking {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        GlobalContext.get().get<AnalyticsRepository>()
            .trackEvent("player_timer", hashMapOf("app_version" to "5.1.35", "video_id" to "health-1"))
        val event = standIn.server.events.single()
        // The event's fields are expected under short keys, with ANDROID_ID as sid, and single()
        // fails unless exactly one event arrived.
        assertEquals(setOf("t", "sid", "pl", "v", "vid"), event.keys)
        assertEquals("device-1", event["sid"])
        assertEquals("5.1.35", event["v"])
        // The video id gains the hcpv: prefix.
        assertEquals("hcpv:health-1", event["vid"])
    }
}

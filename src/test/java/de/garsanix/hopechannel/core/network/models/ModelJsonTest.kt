/*
 * Parses hand-written API JSON with Gson into the response models and checks the field mapping,
 * the nested app settings and the media links. It also checks that two Episodes read from the same
 * JSON are equal. It runs on the plain JVM, with no Android runner.
 */
package de.garsanix.hopechannel.core.network.models

import com.google.gson.Gson
import de.garsanix.hopechannel.core.network.models.responses.Channel
import de.garsanix.hopechannel.core.network.models.responses.Episode
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelJsonTest {
    @Test
    fun readsChannelAndEpisodeFromApiJson() {
        val channel = Gson().fromJson(
            """{"id":"c1","title":"One","mainLanguage":"en","hls":"h","jetstreamId":"j",
              "appSettings":{"videoOnDemand":{"enabled":true,"showCount":3,"collections":false},
              "livestream":{"enabled":true,"url":"http://x/live.m3u8"},"schedule":{"enabled":true}}}""",
            Channel::class.java,
        )
        // The JSON key jetstreamId is read into jetStreamId, whose case differs, so the model must
        // map that name.
        assertEquals("j", channel.jetStreamId)
        assertTrue(channel.appSettings.videoOnDemandInfo.isEnabled)
        assertFalse(channel.appSettings.videoOnDemandInfo.collections)
        assertEquals("http://x/live.m3u8", channel.appSettings.livestreamInfo.url)
        assertTrue(channel.appSettings.scheduleInfo.isEnabled)

        val episode = Gson().fromJson(
            """{"id":"e1","title":"T","abstract":"A","links":[{"link":"http://l","title":"L"}],
              "mediaLinks":{"mp4-sd":{"url":"http://x/e1.mp4","fileSize":2048,"width":640,"height":360},
              "mp3":{"url":"http://x/e1.mp3","fileSize":1024}}}""",
            EpisodeInfo::class.java,
        )
        // mp4Sd is nullable and is filled from the mp4-sd key.
        assertEquals("http://x/e1.mp4", episode.mediaLinks.mp4Sd!!.url)
        assertEquals(2048L, episode.mediaLinks.mp4Sd!!.fileSize)
        assertEquals(1024L, episode.mediaLinks.mp3!!.fileSize)
        assertEquals("http://l", episode.links.single().link)

        // two readings of one episode are one entry in a set
        val json = """{"id":"e1","title":"T","language":"en"}"""
        // A set of size one needs equals and hashCode to agree for two separately parsed
        // instances.
        assertEquals(1, setOf(Gson().fromJson(json, Episode::class.java), Gson().fromJson(json, Episode::class.java)).size)
    }
}

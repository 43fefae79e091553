package de.garsanix.hopechannel

import org.junit.rules.ExternalResource
import stubs.ContentServer

/**
 * Runs the stand-in server for a test and points both Retrofit clients at it.
 */
class StandIn : ExternalResource() {
    lateinit var server: ContentServer

    public override fun before() {
        server = ContentServer().start()
        // Both properties point at the one server, which answers the content API and takes the
        // analytics events.
        System.setProperty("hopechannel.api.url", server.url)
        System.setProperty("hopechannel.analytics.url", server.url)
    }

    public override fun after() = server.stop()
}

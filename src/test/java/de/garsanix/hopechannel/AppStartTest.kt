/*
 * Checks under Robolectric, with the StandIn rule's server running, that Koin can build every
 * definition it has registered.
 */
package de.garsanix.hopechannel

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val standIn = StandIn()

    @OptIn(KoinInternalApi::class)
    @Test
    fun koinResolvesEveryDefinition() {
        val koin = GlobalContext.get()
        // distinct resolves a definition registered under several keys only once; any definition
        // that fails to build throws and fails the test.
        koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().forEach {
            koin.get<Any>(it.primaryType, it.qualifier, null)
        }
    }
}

package de.garsanix.hopechannel

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val standIn = StandIn()

    @OptIn(KoinInternalApi::class)
    @Test
    fun koinResolvesEveryDefinition() {
        val koin = GlobalContext.get()
        koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().forEach {
            koin.get<Any>(it.primaryType, it.qualifier, null)
        }
    }

    @Test
    fun phoneAppLeavesTheSplashForTheLiveStream() {
        val activity = startPhone()
        assertEquals(R.id.liveStreamFragment, activity.navController.currentDestination?.id)
    }

    @Test
    @Config(qualifiers = "television")
    fun tvAppLeavesTheSplashForTheLiveStream() {
        val activity = startTv()
        assertEquals(R.id.tvLiveStreamFragment, activity.navController.currentDestination?.id)
    }
}

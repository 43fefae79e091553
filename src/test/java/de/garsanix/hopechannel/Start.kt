package de.garsanix.hopechannel

import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.TvActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start commands (README): each runs one app against the stand-in and prints the texts on its
 * screen once the splash has routed. Not part of the test run; they assert nothing.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun phone() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the first section") { activity.navController.currentDestination?.id != R.id.splashFragment }
        Thread.sleep(1000)
        waitUntil("the screen") { true }
        println("Phone app, ${activity.navController.currentDestination?.label}:\n" + activity.visibleTexts().joinToString("\n"))
    }

    @Test
    @Config(qualifiers = "television")
    fun tv() {
        val activity = Robolectric.buildActivity(TvActivity::class.java).setup().get()
        waitUntil("the first section") { activity.navController.currentDestination?.id != R.id.tvSplashFragment }
        Thread.sleep(1000)
        waitUntil("the screen") { true }
        println("TV app, ${activity.navController.currentDestination?.label}:\n" + activity.visibleTexts().joinToString("\n"))
    }
}

package de.garsanix.hopechannel

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
        val activity = startPhone()
        // Gives the IO threads a second to answer calls made after the splash routed.
        Thread.sleep(1000)
        // A condition that always holds runs the main looper exactly once, so those answers reach
        // the screen.
        waitUntil("the screen") { true }
        println("Phone app, ${activity.navController.currentDestination?.label}:\n" + activity.visibleTexts().joinToString("\n"))
    }

    @Test
    @Config(qualifiers = "television")
    fun tv() {
        val activity = startTv()
        Thread.sleep(1000)
        waitUntil("the screen") { true }
        println("TV app, ${activity.navController.currentDestination?.label}:\n" + activity.visibleTexts().joinToString("\n"))
    }
}

package de.garsanix.hopechannel

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.TvActivity
import de.garsanix.hopechannel.core.network.createWebService
import network.WebService
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, while the app's IO threads answer, until the condition holds (10 s, or the seconds given, at most).
 */
fun waitUntil(what: String, seconds: Int = 10, condition: () -> Boolean) {
    // The deadline is wall-clock time, because the awaited work runs on real threads.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        // Runs the main thread's due tasks, so results posted from IO threads reach the views.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // The short sleep lets those threads go on between checks.
        Thread.sleep(20)
    }
}

/** Starts the phone app and waits until its splash has routed to the first section. */
fun startPhone(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
    // The splash stays current until it routes, so leaving it marks the start as done.
    waitUntil("the first section") { it.navController.currentDestination?.id != R.id.splashFragment }
}

/** Starts the TV app (under the television qualifier) and waits until its splash has routed. */
fun startTv(): TvActivity = Robolectric.buildActivity(TvActivity::class.java).setup().get().also {
    waitUntil("the first section") { it.navController.currentDestination?.id != R.id.tvSplashFragment }
}

/** Serves the content API through the service that [wrap] makes of one reaching the stand-in. */
fun serve(wrap: (WebService) -> WebService) =
    loadKoinModules(module { factory { wrap(createWebService(GlobalContext.get().get(named("base")))) } })

/**
 * The activity's NavHostFragment must sit in fragmentContainer, or the cast throws.
 */
val FragmentActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController

/** The texts of the TextViews that are shown, in layout order. */
fun Activity.visibleTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        // A hidden view, and everything inside it, adds nothing.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(window.decorView)
    return texts
}

/** Taps the clickable view around the shown text (a tab, a card, a row), as a finger on it would. */
fun Activity.tap(text: String) {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    // Waits first, as the text may come from a call still being answered.
    waitUntil("\"$text\" on screen") { find(window.decorView) != null }
    var view = find(window.decorView)!!
    // Climbs the parents until one has a click listener; a parent that is not a View makes the
    // cast throw.
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
}

package extensions

import android.util.DisplayMetrics
import android.view.View
import animation.ViewAnimator

fun View.show() = ViewAnimator.show(this)

fun View.hide() = ViewAnimator.hide(this)

fun View.fadeIn(duration: Long = 300) = ViewAnimator.fadeIn(this, duration.toInt())

fun View.fadeOut(duration: Long = 300) = ViewAnimator.fadeOut(this, duration.toInt())

fun View.showDelayed(delay: Int) = ViewAnimator.showDelayed(this, delay)

// Keeps the view in the layout and only changes whether it can be seen.
fun View.showInstantly() {
    // Cancels first so that a running fade cannot overwrite the alpha set here.
    animate().cancel()
    alpha = 1f
    visibility = View.VISIBLE
}

fun View.hideInstantly() {
    animate().cancel()
    alpha = 0f
    // INVISIBLE keeps the view's space, unlike GONE.
    visibility = View.INVISIBLE
}

fun View.enable() {
    isEnabled = true
    alpha = 1f
}

fun View.disable() {
    isEnabled = false
    // Half alpha is the only visual sign of the disabled state.
    alpha = 0.5f
}

// A screen of 600 dp or more on its shorter side.
fun DisplayMetrics.isTablet(): Boolean = minOf(widthPixels, heightPixels) / density >= 600

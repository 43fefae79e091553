/*
 * Switches a view between visible, invisible and gone, and fades it through its
 * ViewPropertyAnimator. Each animated method first cancels whatever animation the view is running,
 * so a new fade starts from the alpha set here rather than mid-way.
 */
package animation

import android.view.View

/**
 * Shows, hides and fades views.
 */
object ViewAnimator {
    fun show(view: View) {
        view.alpha = 1f
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun fadeIn(view: View, duration: Int = 300) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration.toLong()).setListener(null)
    }

    fun fadeOut(view: View, duration: Int = 300) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration.toLong()).withEndAction { view.visibility = View.GONE }
    }

    fun showDelayed(view: View, delay: Int) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        // Duration 0 with a start delay keeps the view transparent for delay milliseconds, then
        // makes it opaque at once.
        view.animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(0).setListener(null)
    }
}

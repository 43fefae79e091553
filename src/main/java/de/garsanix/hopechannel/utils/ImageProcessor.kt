/*
 * Loads bitmaps into ImageViews and into a PlayerView's default artwork. Each remote URL goes
 * through fetch, which downloads and decodes on a shared pool of two daemon threads and posts the
 * bitmap back to the main thread. loadImage records the URL in the view's tag and drops any result
 * whose URL no longer matches it. loadPlaceholder clears the tag, so a pending download can't
 * overwrite the placeholder. Rounding comes from RoundedBitmapDrawableFactory.
 */
package de.garsanix.hopechannel.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.google.android.exoplayer2.ui.PlayerView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads pictures into views: a URL off the main thread, or a drawable, with optionally rounded
 * corners (in pixels).
 */
class ImageProcessor {

    fun loadImage(url: String?, imageView: ImageView, cornerRadius: Int = 0) {
        // The tag is set before the empty check, so a null or empty URL still stops an earlier
        // pending load from landing in this view.
        imageView.tag = url
        if (url.isNullOrEmpty()) return
        fetch(url) { bitmap ->
            // A recycled row may show another item by now.
            if (imageView.tag == url) imageView.setImageDrawable(rounded(imageView, bitmap, cornerRadius))
        }
    }

    fun loadPlaceholder(@DrawableRes drawableId: Int, imageView: ImageView, cornerRadius: Int = 0) {
        imageView.tag = null
        // Decoding happens only for a radius above 0; decodeResource returns null for drawables it
        // can't decode as a bitmap, and those are then set unrounded.
        val bitmap = if (cornerRadius > 0) BitmapFactory.decodeResource(imageView.resources, drawableId) else null
        if (bitmap == null) imageView.setImageResource(drawableId)
        else imageView.setImageDrawable(rounded(imageView, bitmap, cornerRadius))
    }

    fun loadArtwork(url: String?, playerView: PlayerView) {
        if (url.isNullOrEmpty()) return
        fetch(url) { bitmap -> playerView.defaultArtwork = BitmapDrawable(playerView.resources, bitmap) }
    }

    private fun rounded(imageView: ImageView, bitmap: Bitmap, cornerRadius: Int) =
        RoundedBitmapDrawableFactory.create(imageView.resources, bitmap).apply { this.cornerRadius = cornerRadius.toFloat() }

    private fun fetch(url: String, onLoaded: (Bitmap) -> Unit) {
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        loader.execute {
            val bitmap = try {
                // Any failure to open or decode gives null, and then the callback never runs and
                // the view keeps its current image.
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) main.post { onLoaded(bitmap) }
        }
    }

    companion object {
        /**
         * At most two downloads run at once and the rest queue; daemon threads don't keep the JVM
         * alive.
         */
        private val loader = Executors.newFixedThreadPool(2) { runnable -> Thread(runnable, "ImageProcessor").apply { isDaemon = true } }
    }
}

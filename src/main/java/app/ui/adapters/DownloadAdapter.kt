/*
 * Lists the media links of one item: rows with an empty title are downloadable files with a
 * download, stop or downloaded icon, and all other rows open their link in an external viewer.
 * Each MediaLinksItem carries isLoading and isLoaded flags, and a row's click handler reads them
 * to choose between starting, cancelling or playing. The outside code drives the icons and
 * progress through resetDownloadState, showDownloaded and showDownloadProgress, which find the
 * row's view through the layout manager captured at attach time. DownloadListener connects the two
 * sides, and positions passed in either direction are indexes into data.
 */
package app.ui.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaItemBinding
import extensions.fadeIn
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.MediaLinksItem
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

class DownloadAdapter(
    private val data: List<MediaLinksItem>,
    private val listener: DownloadListener
) :
    RecyclerView.Adapter<DownloadAdapter.MediaViewHolder>() {

    /**
     * It is set in onAttachedToRecyclerView, so the position-based update methods only work after
     * attachment, and the cast needs a LinearLayoutManager or a subclass of it.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * It is overwritten with the parent's context on each onCreateViewHolder, and every holder
     * shares it for drawables, strings and starting activities.
     */
    private lateinit var context: Context
    /**
     * It holds only the most recently inflated row; each holder uses its own binding instead.
     */
    private lateinit var binding: MediaItemBinding

    override fun getItemCount(): Int = data.size
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        context = parent.context
        binding = MediaItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MediaViewHolder(binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as LinearLayoutManager

    }

    /**
     * The exponent is the floor of the base-1000 logarithm, and it picks both the divisor and the
     * letter. For example, 1500 gives ln(1500)/ln(1000) ≈ 1.06, so exp is 1, 1500/1000 is 1.5, and
     * the result is "1.5 kB"; 2500000 gives exp 2 and "2.5 MB". Sizes under 1000 skip this and
     * print as plain bytes.
     */
    private fun formatSize(size: Long): String {
        if (size < 1000) return "$size B"
        val exp = (ln(size.toDouble()) / ln(1000.0)).toInt()
        return String.format(
            Locale.ENGLISH,
            "%.1f %sB",
            size / 1000.0.pow(exp.toDouble()),
            "kMGTPE"[exp - 1].toString()
        )
    }

    /**
     * It puts the start icon back and clears both flags so the next click starts a fresh download.
     * The row must be laid out, because findViewByPosition returns null for an off-screen row and
     * the !! then throws.
     */
    fun resetDownloadState(position: Int) {
        val binding =
            MediaItemBinding.bind(layoutManager.findViewByPosition(position)!!)
        with(binding) {
            progressBar.visibility = View.GONE
            downloadIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_start_download))
        }
        data[position].isLoaded = false
        data[position].isLoading = false
    }

    /**
     * The row is the item whose mediaFormat is this type ("mp4-sd" or "mp3"); any other type falls
     * back to row 0.
     */
    fun showDownloaded(mediaType: String?) {
        // indexOfFirst gives -1 when nothing matches, and coerceAtLeast turns that into 0.
        val position = data.indexOfFirst { it.mediaFormat == mediaType }.coerceAtLeast(0)
        val binding =
            MediaItemBinding.bind(layoutManager.findViewByPosition(position)!!)
        with(binding) {
            progressBar.visibility = View.GONE
            downloadIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_downloaded))
        }
        // Setting isLoaded true makes the next click on this row call onPlayMedia instead of
        // downloading.
        data[position].isLoaded = true
        data[position].isLoading = false
    }

    /**
     * The progress is shown with animation, and the stop icon marks that a click now cancels;
     * isLoaded is not touched here, and the row must be on screen for the !! to hold.
     */
    fun showDownloadProgress(position: Int, progress: Int) {
        val binding =
            MediaItemBinding.bind(layoutManager.findViewByPosition(position)!!)
        with(binding) {
            progressBar.visibility = View.VISIBLE
            progressBar.setProgressCompat(progress, true)
            downloadIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stop_download))
        }
        data[position].isLoading = true
    }

    inner class MediaViewHolder(private val binding: MediaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * It runs 500 ms after bind and asks the listener for this item's current download state
         * at its first equal position in data, then fades the button in.
         */
        private fun restoreAfterDelay(item: MediaLinksItem) {
            listener.checkDownloading(id = item.id, position = data.indexOf(item))
            with(binding.downloadIV) {
                fadeIn(duration = 200L)
            }
        }

        /**
         * The flags are checked in order: isLoaded wins over isLoading, and only when both are
         * false does a click start a download.
         */
        private fun onDownloadClick(item: MediaLinksItem, view: View) {
            if (item.isLoaded) {
                listener.onPlayMedia(mediaFormat = item.mediaFormat)
            } else if (item.isLoading) {
                listener.onCancelDownload(id = item.id, position = data.indexOf(item))
            } else {
                with(binding) {
                    progressBar.visibility = View.VISIBLE
                    downloadIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stop_download))
                }
                // isLoading is set only after the listener call, so a second tap on the same row
                // goes to onCancelDownload. The position comes from data.indexOf, which finds the
                // first equal item.
                listener.startDownloading(url = item.link, id = item.id, downloadPosition = data.indexOf(item))
                item.isLoading = true
            }
        }

        private fun onOpenLinkClick(item: MediaLinksItem, view: View) {
            val url = if (!URLUtil.isNetworkUrl(item.link)) {
                "https://" + item.link
            } else {
                item.link
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            ContextCompat.startActivity(context, intent, null)
        }

        fun bind(item: MediaLinksItem) {
            // Only a non-null, empty title marks a downloadable media row. A null or non-empty
            // title makes the row an external link, and a null title leaves the text empty.
            if (item.title?.isEmpty() == true) {
                // An "mp4-sd" item is described as the SD video and an "mp3" item as audio; other
                // formats keep whatever icon and text the recycled view had.
                when (item.mediaFormat) {
                    "mp4-sd" -> { // video file description
                        binding.mediaTypeIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_media_sd))
                        // A fileSize that converts to Int 0 selects the plain string without a
                        // size.
                        if (item.fileSize.toInt() != 0) {
                            binding.mediaInfoTv.text = context.getString(R.string.video_sd,
                                formatSize(item.fileSize))
                        } else {
                            binding.mediaInfoTv.text = context.getString(R.string.video_sd_plain)
                        }
                    }
                    "mp3" -> { // audio file description
                        binding.mediaTypeIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_media_audio))
                        if (item.fileSize.toInt() != 0) {
                            binding.mediaInfoTv.text = context.getString(R.string.audio_version,
                                formatSize(item.fileSize))
                        } else {
                            binding.mediaInfoTv.text = context.getString(R.string.audio_version_plain)
                        }
                    }
                }

                // set download button
                binding.downloadIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_start_download))

                // Every media row first shows the start icon, and after 500 ms on the main thread
                // checkDownloading lets the listener correct it to the item's real state.
                Handler(Looper.getMainLooper()).postDelayed({
                    restoreAfterDelay(item)
                }, 500L)

                binding.itemRoot.setOnClickListener { view ->
                    onDownloadClick(item, view)
                }

            } else {
                binding.mediaInfoTv.text = item.title
                binding.mediaTypeIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_file))

                binding.itemRoot.setOnClickListener { view ->
                    onOpenLinkClick(item, view)
                }
            }
        }
    }

    /**
     * The positions the listener receives are the ones it must pass back to resetDownloadState and
     * showDownloadProgress.
     */
    interface DownloadListener {
        fun startDownloading(url: String?, id: String, downloadPosition: Int)
        fun onCancelDownload(id: String, position: Int)
        fun checkDownloading(id: String, position: Int)
        fun onPlayMedia(mediaFormat: String)
    }
}

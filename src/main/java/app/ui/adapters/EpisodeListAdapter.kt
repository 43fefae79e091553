/*
 * Shows downloaded or downloading episodes as rows in a RecyclerView, backed by a list it shares
 * and changes in place. Rows are inserted at the top by addEpisode and removed through removeItem;
 * both edit the list and notify the adapter at the same position. The download-state methods reach
 * only rows currently on screen, through the LinearLayoutManager captured when the adapter is
 * attached, so they need that attachment first. Each holder binds one DownloadItem and reports
 * clicks and confirmed stop requests to the EpisodeActionListener. With selectionEnabled, a row
 * shows download state and a click asks to stop the download instead of opening the episode.
 */
package app.ui.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DownloadedEpisodeItemBinding
import database.DownloadItem
import animation.ViewAnimator
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.utils.ImageProcessor

class EpisodeListAdapter(
    episodes: List<DownloadItem>,
    private val listener: EpisodeActionListener,
    private val selectionEnabled: Boolean = false,
) : RecyclerView.Adapter<EpisodeListAdapter.EpisodeHolder>() {

    // The view model's own list: rows added or removed here are added or removed there too.
    private val episodes = episodes as MutableList<DownloadItem>
    /**
     * Taken from the parent in onCreateViewHolder; bind, the dialog and the drawable lookups all
     * read it, so none of them may run before a holder has been created.
     */
    private lateinit var context: Context
    private lateinit var binding: DownloadedEpisodeItemBinding
    /**
     * Set in onAttachedToRecyclerView, where the cast requires the RecyclerView to use a
     * LinearLayoutManager; markDownloaded and showDownloadProgress use it to find on-screen rows.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun getItemCount(): Int = episodes.size

    /**
     * New rows go to the top, so after the insert every earlier row's position is one higher, and
     * positions held elsewhere must shift to match.
     */
    fun addEpisode(episodeInfo: DownloadItem) {
        episodes.add(0, episodeInfo)
        notifyItemInserted(0)
    }

    fun onDismissAt(position: Int) {
        removeItem(position)
    }

    /**
     * Acts only if the row at position is on screen: it hides the progress bar, shows the
     * downloaded icon, hands the item to onEpisodeCancelled and removes the row. For an off-screen
     * row nothing happens, so there is no listener call and no removal.
     */
    fun markDownloaded(position: Int) {
        layoutManager.findViewByPosition(position)?.let { itemView ->
            val b = DownloadedEpisodeItemBinding.bind(itemView)
            b.downloadingProgressBar.visibility = View.GONE
            b.downloadIV.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_downloaded)
            )
            listener.onEpisodeCancelled(episodes[position])
            removeItem(position)
        }
    }
    /**
     * Only updates the row if it is visible; off-screen progress is not stored, and a rebind
     * through bind will not restore it.
     */
    fun showDownloadProgress(position: Int, progress: Int) {
        layoutManager.findViewByPosition(position)?.let { itemView ->
            val b = DownloadedEpisodeItemBinding.bind(itemView)
            b.downloadIV.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_stop_download)
            )
            b.downloadingProgressBar.visibility = View.VISIBLE
            b.downloadingProgressBar.setProgressCompat(progress, true)
        }
    }

    override fun onBindViewHolder(holder: EpisodeHolder, position: Int) {
        val item = episodes[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeHolder {
        context = parent.context
        // This field holds only the most recently inflated binding; each holder keeps its own,
        // which is the one bind uses.
        binding = DownloadedEpisodeItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return EpisodeHolder(binding)
    }

    inner class EpisodeHolder(private val binding: DownloadedEpisodeItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned on each bind, so reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var viewForeground: View

        private lateinit var backgroundView: View

        private fun onItemClick(episodeInfo: DownloadItem, view: View) {
            listener.onEpisodeClicked(episodeInfo)
        }

        private fun onDownloadClick(episodeInfo: DownloadItem, view: View) {
            val dialog = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setMessage(R.string.are_you_sure_stop_downloading)
                .setOnCancelListener { dialog -> dialog.dismiss() }
                .setNegativeButton(R.string.cancel) { d, _ -> d.dismiss() }
                .setPositiveButton(R.string.yes) { _, _ ->
                    listener.onRemoveEpisode(episodeInfo.tag!!, episodes.indexOf(episodeInfo))
                }
                .create()
            // The button colours are set once the dialog is showing, the point at which getButton
            // can return its buttons.
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.main_color))

                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.main_color))
            }

            dialog.show()
        }

        fun bind(episodeInfo: DownloadItem) {
            backgroundView = binding.itemBackground
            viewForeground = binding.itemForeground
            val loader = ImageProcessor()
            // A null or empty URL loads the placeholder drawable instead, so a recycled row does
            // not keep the previous episode's image.
            if (!episodeInfo.episodeImageUrl.isNullOrEmpty()) loader.loadImage(episodeInfo.episodeImageUrl, binding.episodeIV, 24)
            else loader.loadPlaceholder(R.drawable.ic_primary_placeholder, binding.episodeIV, 24)
            binding.episodeTitle.text = episodeInfo.episodeName
            binding.episodeDescription.text = episodeInfo.episodeShortDescription
            // A size of zero shows no size, also on a recycled view.
            binding.episodeSizeTV.text =
                if (episodeInfo.fileSize != 0) context.getString(R.string.file_size, episodeInfo.fileSize) else ""
            // The type is matched against string resources: mp4_hd gives the HD icon, mp4_mobile
            // the SD icon, and both audio types share one audio icon. Any other type leaves the
            // icon as it was.
            when {
                episodeInfo.mediaType == context.getString(R.string.mp4_hd) ->
                    binding.mediaTypeIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_media_hd))
                episodeInfo.mediaType == context.getString(R.string.mp4_mobile) ->
                    binding.mediaTypeIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_media_sd))
                episodeInfo.mediaType == context.getString(R.string.aac_audio) ||
                        episodeInfo.mediaType == context.getString(R.string.mp3_audio) ->
                    binding.mediaTypeIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_media_audio))
            }

            // Without selection, a click opens the episode. With selection, the type icon and size
            // are hidden, the download icon and progress bar are shown, and a click asks to stop
            // the download.
            if (!selectionEnabled) {
                binding.container.setOnClickListener { onItemClick(episodeInfo, it) }
            } else {
                ViewAnimator.hide(binding.mediaTypeIV)
                ViewAnimator.show(binding.downloadIV)
                ViewAnimator.show(binding.downloadingProgressBar)
                ViewAnimator.hide(binding.episodeSizeTV)

                binding.container.setOnClickListener { onDownloadClick(episodeInfo, it) }
            }
        }
    }

    /**
     * Edits the shared list and notifies at the same position. NO_POSITION (-1) is skipped, and
     * any other value must lie in 0 until the size, or removeAt throws.
     */
    fun removeItem(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            episodes.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
    }

    /**
     * Callbacks to the owner: a row click, a confirmed stop request with the item's tag and
     * current index, and the item handed over by markDownloaded.
     */
    interface EpisodeActionListener {
        fun onRemoveEpisode(episodeId: String, position: Int)
        fun onEpisodeClicked(episodeInfo: DownloadItem)
        fun onEpisodeCancelled(episodeInfo: DownloadItem)
    }
}

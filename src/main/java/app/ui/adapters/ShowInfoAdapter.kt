/*
 * Fills collection cards for shows with a banner image, a title and an abstract, and passes the
 * tapped show's id to ShowInfoClickListener. The play icon is hidden on every bind and gets no
 * handler of its own, so the whole card is the only tap target.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCollectionCardShowBinding
import animation.ViewAnimator
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo
import de.garsanix.hopechannel.utils.ImageProcessor

class ShowInfoAdapter(private val shows: List<ShowInfo>, private val listener: ShowInfoClickListener) : RecyclerView.Adapter<ShowInfoAdapter.ShowInfoViewHolder>() {
    override fun onBindViewHolder(holder: ShowInfoViewHolder, position: Int) {
        holder.bind(shows[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowInfoViewHolder {
        val binding = ItemCollectionCardShowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShowInfoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return shows.size
    }

    inner class ShowInfoViewHolder(private val binding: ItemCollectionCardShowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ShowInfo) {

            // Needs both the banner image set and its medium rendition; if either is missing the
            // placeholder is loaded.
            if (item.images.banner?.medium != null) {
                // The !! operators are backed by the check above, and a new ImageProcessor is
                // created for each bind.
                ImageProcessor().loadImage(item.images.banner!!.medium!!.url, binding.previewIv)
            } else {
                ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.previewIv)
            }

            binding.titleTv.text = item.title
            binding.descriptionTv.text = item.abstract

            binding.root.setOnClickListener { onShowClicked(item, it) }

            // This adapter never shows the icon again, so hiding it on every bind keeps reused
            // holders the same.
            ViewAnimator.hide(binding.playIv)

        }

        private fun onShowClicked(item: ShowInfo, view: View) {
            listener.onShowClick(item.id)
        }
    }

    /**
     * Has the same single method as ShowGridAdapter.ShowClickListener but is a separate type, so a
     * listener must implement both to serve both adapters.
     */
    interface ShowInfoClickListener {
        fun onShowClick(id: String)
    }

}

/*
 * Displays shows as grid tiles with a banner image and a title, and passes the tapped show's id to
 * ShowClickListener. The items are fixed at construction, since the adapter has no method to
 * change the list.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShowBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo
import de.garsanix.hopechannel.utils.ImageProcessor

class ShowGridAdapter(private val shows: List<ShowInfo>, private val listener: ShowClickListener) : RecyclerView.Adapter<ShowGridAdapter.ShowViewHolder>() {
    /**
     * Both fields are written in onCreateViewHolder, but the holder binds through its own binding
     * parameter, which shadows this field.
     */
    private lateinit var context: Context
    private lateinit var binding: ItemShowBinding

    override fun onBindViewHolder(holder: ShowViewHolder, position: Int) {
        holder.bind(shows[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowViewHolder {
        context = parent.context
        binding = ItemShowBinding.inflate(LayoutInflater.from(context), parent, false)
        return ShowViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return shows.size
    }


    inner class ShowViewHolder(private val binding: ItemShowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ShowInfo) {
            // Needs both the banner image set and its medium rendition; if either is absent the
            // placeholder is shown instead.
            if (item.images.banner?.medium != null) {
                // Both !! operators are backed by the banner?.medium check above.
                ImageProcessor().loadImage(item.images.banner!!.medium!!.url, binding.showImage)
            } else {
                ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.showImage)
            }
            binding.titleText.text = item.title

            // Set again on every bind so the click reports the show this holder currently
            // displays.
            binding.root.setOnClickListener { onShowClicked(item, it) }
        }

        private fun onShowClicked(item: ShowInfo, view: View) {
            listener.onShowClick(item.id)
        }
    }

    /**
     * Only the show id leaves the adapter, not the ShowInfo.
     */
    interface ShowClickListener {
        fun onShowClick(id: String)
    }
}

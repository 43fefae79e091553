/*
 * Shows a fixed list of shows as poster cells and sends taps to the caller's listener.
 * onCreateViewHolder inflates a cell and onBindViewHolder gives the show at that position to the
 * holder. The holder loads the poster's medium image or a placeholder, then sets a click handler
 * that carries the show id.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCollectionPosterShowBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo
import de.garsanix.hopechannel.utils.ImageProcessor

class CollectionPosterShowAdapter(
    private val shows: List<ShowInfo>,
    private val listener: ShowClickListener
) : RecyclerView.Adapter<CollectionPosterShowAdapter.ShowViewHolder>() {

    interface ShowClickListener {
        fun onShowClick(id: String)
    }

    override fun onBindViewHolder(holder: ShowViewHolder, position: Int) {
        holder.bind(shows[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowViewHolder {
        val binding = ItemCollectionPosterShowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ShowViewHolder(binding)
    }

    override fun getItemCount(): Int = shows.size

    inner class ShowViewHolder(private val binding: ItemCollectionPosterShowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ShowInfo) {
            // The ?. covers two cases at once: a show with no poster and a poster with no medium
            // size. Either one sends the cell to the placeholder branch.
            if (item.images.poster?.medium != null) {
                ImageProcessor().loadImage(
                    url = item.images.poster.medium.url,
                    imageView = binding.previewIV
                )
            } else {
                ImageProcessor().loadPlaceholder(
                    drawableId = R.drawable.ic_primary_placeholder,
                    imageView = binding.previewIV
                )
            }

            // The handler is set again on every bind, so a reused cell reports the id of the show
            // it now displays.
            binding.root.setOnClickListener {
                listener.onShowClick(item.id)
            }
        }
    }
}

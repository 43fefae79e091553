/*
 * Shows a fixed list of episodes as poster cells in a RecyclerView and reports taps to the
 * caller's listener. onCreateViewHolder inflates one cell, and onBindViewHolder passes the episode
 * at that position to the holder. The holder loads the medium image or a placeholder, then sets a
 * click handler that carries the episode id.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCollectionPosterEpisodeBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.Episode
import de.garsanix.hopechannel.utils.ImageProcessor

class CollectionPosterEpisodeAdapter(
    private val episodes: List<Episode>,
    private val listener: EpisodeClickListener
) : RecyclerView.Adapter<CollectionPosterEpisodeAdapter.EpisodeViewHolder>() {

    interface EpisodeClickListener {
        fun onEpisodeClick(id: String)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(episodes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ItemCollectionPosterEpisodeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EpisodeViewHolder(binding)
    }

    override fun getItemCount(): Int = episodes.size

    inner class EpisodeViewHolder(private val binding: ItemCollectionPosterEpisodeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Episode) {
            // Each bind runs exactly one of the two loads, so a reused holder never keeps the
            // previous episode's picture. An episode without a medium image gets the shared
            // placeholder instead.
            if (item.image.medium != null) {
                ImageProcessor().loadImage(
                    url = item.image.medium.url,
                    imageView = binding.previewIV
                )
            } else {
                ImageProcessor().loadPlaceholder(
                    drawableId = R.drawable.ic_primary_placeholder,
                    imageView = binding.previewIV
                )
            }

            // The click handler is replaced on every bind, so a tap reports the id of the episode
            // bound most recently, not the one the holder first showed.
            binding.root.setOnClickListener {
                listener.onEpisodeClick(item.id)
            }
        }
    }
}

/*
 * Binds episodes to collection cards with a preview image, title and abstract, and reports taps
 * through EpisodeClickListener. The whole card and its play icon both hand the same episode id to
 * onEpisodeClick, so the listener cannot tell which of the two was tapped.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCollectionCardEpisodeBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.Episode
import de.garsanix.hopechannel.utils.ImageProcessor

class CollectionCardEpisodeAdapter(private val episodes: List<Episode>, private val listener: EpisodeClickListener) : RecyclerView.Adapter<CollectionCardEpisodeAdapter.EpisodeViewHolder>() {
    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(episodes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ItemCollectionCardEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return episodes.size
    }


    inner class EpisodeViewHolder(private val binding: ItemCollectionCardEpisodeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Episode) {

            // Uses the medium rendition, or the placeholder drawable when the medium one is
            // missing.
            if (item.image.medium != null) {
                // A new ImageProcessor is created on every bind; the null check above is what
                // makes the !! here hold.
                ImageProcessor().loadImage(item.image.medium!!.url, binding.previewIv)
            } else {
                ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.previewIv)
            }

            binding.titleTv.text = item.title
            binding.descriptionTv.text = item.abstract

            // Listeners are set again on every bind, so a reused holder reports the episode it is
            // currently showing.
            binding.root.setOnClickListener { onPreviewClick(item, it) }
            binding.playIv.setOnClickListener { onDetailClick(item, it) }

        }

        private fun onPreviewClick(item: Episode, view: View) {
            listener.onEpisodeClick(item.id)
        }

        private fun onDetailClick(item: Episode, view: View) {
            listener.onEpisodeClick(item.id)
        }
    }

    /**
     * Receives only the episode id, not the Episode object.
     */
    interface EpisodeClickListener {
        fun onEpisodeClick(id: String)
    }
}

/*
 * Renders a fixed list of featured episodes as rows with a medium preview image, a title and an
 * abstract, and passes the tapped episode's id to a listener. The list is read-only here, so the
 * adapter never adds or removes items itself. RecyclerView inflates rows through
 * onCreateViewHolder and fills them through onBindViewHolder and the holder's bind.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeaturedShowItemBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.Episode
import de.garsanix.hopechannel.utils.ImageProcessor

class FeaturedEpisodeAdapter(
    private val episodes: List<Episode>,
    private val listener: OnEpisodeSelectedListener,
) :
    RecyclerView.Adapter<FeaturedEpisodeAdapter.EpisodeViewHolder>() {

    private lateinit var context: Context
    private lateinit var binding: FeaturedShowItemBinding


    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(episodes[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        context = parent.context
        binding = FeaturedShowItemBinding.inflate(LayoutInflater.from(context), parent, false)

        return EpisodeViewHolder(binding)
    }


    override fun getItemCount() = episodes.size


    inner class EpisodeViewHolder(private val binding: FeaturedShowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Episode) {
            // Uses the medium image size. When the image or that size is null, the placeholder is
            // loaded instead, so a recycled row does not show an earlier episode's picture.
            item.image?.medium?.run {
                ImageProcessor().loadImage(url, binding.previewIV)
            } ?: ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.previewIV)

            binding.titleText.text = item.title
            binding.descriptionText.text = item.abstract
            // Set on every bind, so a recycled row reports the id of its current episode.
            binding.root.setOnClickListener {
                listener.onEpisodeSelected(item.id)
            }

        }

    }


    interface OnEpisodeSelectedListener {
        fun onEpisodeSelected(id: String)
    }


}

/*
 * Binds shows into rows with a banner image, a title and an abstract, and sends the tapped show's
 * id to a listener. RecyclerView inflates each row in onCreateViewHolder, then passes the show at
 * each position to the holder's bind. The context and binding fields are overwritten on every
 * inflation, while each holder keeps its own binding.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeaturedShowItemBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo
import de.garsanix.hopechannel.utils.ImageProcessor

/**
 * Adapter for a fixed list of shows; rows use the featured layout shared with FeaturedEpisodeAdapter.
 */
class FeaturedShowAdapter(
    private val shows: List<ShowInfo>,
    private val listener: OnShowSelectedListener,
) : RecyclerView.Adapter<FeaturedShowAdapter.ShowViewHolder>() {

    private lateinit var context: Context
    private lateinit var binding: FeaturedShowItemBinding


    override fun onBindViewHolder(holder: ShowViewHolder, position: Int) {
        holder.bind(shows[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowViewHolder {
        context = parent.context
        binding = FeaturedShowItemBinding.inflate(LayoutInflater.from(context), parent, false)

        return ShowViewHolder(binding)
    }


    override fun getItemCount() = shows.size


    inner class ShowViewHolder(private val binding: FeaturedShowItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ShowInfo) {
            // Uses the medium size of the banner image set; a null at any level shows the
            // placeholder.
            item.images?.banner?.medium?.run {
                ImageProcessor().loadImage(url, binding.previewIV)
            } ?: ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.previewIV)

            binding.titleText.text = item.title
            binding.descriptionText.text = item.abstract
            // Replaced on each bind so a reused row reports the id of the show it now displays.
            // The listener receives only the id, not the whole item.
            binding.root.setOnClickListener {
                listener.onShowSelected(item.id)
            }

        }

    }


    /**
     * Implemented by the host screen, which gets only the show id and must look up anything else
     * it needs.
     */
    interface OnShowSelectedListener {
        fun onShowSelected(id: String)
    }


}

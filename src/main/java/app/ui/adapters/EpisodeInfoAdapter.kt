/*
 * Shows a growing list of episodes as rows with a small preview image and a title, and reports the
 * tapped episode's id to a listener. The caller owns the mutable list passed in, and addEpisodes
 * appends to that same list. RecyclerView inflates each row through onCreateViewHolder, then
 * onBindViewHolder hands the episode at that position to the holder's bind.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EpisodeItemBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import de.garsanix.hopechannel.utils.ImageProcessor

class EpisodeInfoAdapter(
    private val episodes: MutableList<EpisodeInfo>,
    private val listener: OnEpisodeInfoSelectedListener,
) : RecyclerView.Adapter<EpisodeInfoAdapter.EpisodeInfoViewHolder>() {

    private lateinit var context: Context
    private lateinit var itemEpisodeBinding: EpisodeItemBinding


    /**
     * Appends a page of episodes. lastSize is read before addAll, so it is the first new index:
     * with 20 rows and 10 new ones, positions 20 to 29 are announced and existing rows are not
     * rebound.
     */
    fun addEpisodes(list: List<EpisodeInfo>) {
        val lastSize = itemCount
        episodes.addAll(list)
        notifyItemRangeInserted(lastSize, list.size)
    }


    override fun onBindViewHolder(holder: EpisodeInfoViewHolder, position: Int) {
        holder.bind(episodes[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeInfoViewHolder {
        context = parent.context
        itemEpisodeBinding = EpisodeItemBinding.inflate(LayoutInflater.from(context), parent, false)

        return EpisodeInfoViewHolder(itemEpisodeBinding)
    }


    override fun getItemCount() = episodes.size


    inner class EpisodeInfoViewHolder(
        private val binding: EpisodeItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EpisodeInfo) {
            // When the image or its small size is null, the placeholder drawable goes into the
            // same view, so a recycled row does not keep an earlier picture.
            item.image?.small?.run {
                ImageProcessor().loadImage(url, binding.previewIV)
            } ?: ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.previewIV)

            binding.titleText.text = item.title
            // Replaced on every bind, so a reused row reports the id of the episode it now shows.
            binding.root.setOnClickListener {
                listener.onEpisodeInfoSelected(item.id)
            }
        }

    }


    interface OnEpisodeInfoSelectedListener {
        fun onEpisodeInfoSelected(id: String)
    }
}

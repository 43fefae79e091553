/*
 * Shows a season's episodes as small cards with an image, title and abstract, and on a tap reports
 * the episode id together with the adapter's season. The season is not a constructor argument. The
 * owner sets the season property after creating the adapter, as SeasonRowAdapter does, and the
 * property is read only when a card is clicked.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardSmallBinding
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.utils.ImageProcessor
import de.garsanix.hopechannel.R

class EpisodeCardAdapter(private val episodes: List<EpisodeInfo>, private val listener: EpisodeInfoClickListener) : RecyclerView.Adapter<EpisodeCardAdapter.EpisodeInfoViewHolder>() {
    /**
     * Stays null unless the owner sets it, in which case clicks report a null season.
     */
    var season: SeasonInfo? = null

    private lateinit var context: Context
    private lateinit var binding: ItemCardSmallBinding

    override fun onBindViewHolder(holder: EpisodeInfoViewHolder, position: Int) {
        holder.bind(episodes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeInfoViewHolder {
        context = parent.context
        binding = ItemCardSmallBinding.inflate(LayoutInflater.from(context), parent, false)
        return EpisodeInfoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return episodes.size
    }


    inner class EpisodeInfoViewHolder(private val binding: ItemCardSmallBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SimpleDateFormat")
        fun bind(item: EpisodeInfo) {

            // Uses the small rendition, or the placeholder drawable when there is no small
            // one.
            if (item.image.small != null) {
                ImageProcessor().loadImage(item.image.small!!.url, binding.previewIv)
            } else {
                ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.previewIv)
            }

            binding.titleTv.text = item.title
            binding.descriptionTv.text = item.abstract

            // The handler reads season at click time, so a season assigned after binding still
            // reaches the listener.
            binding.root.setOnClickListener { onEpisodeClicked(item, it) }
        }

        private fun onEpisodeClicked(item: EpisodeInfo, view: View) {
            listener.onEpisodeInfoClick(item.id, this@EpisodeCardAdapter.season)
        }
    }

    /**
     * The season is nullable because the season property may never have been set.
     */
    interface EpisodeInfoClickListener {
        fun onEpisodeInfoClick(id: String, season: SeasonInfo?)
    }
}

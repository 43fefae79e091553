/*
 * Shows a growable list of episode cards, each laid out twice: a base card and a "selected" card
 * with the same preview image and title. Data enters through the constructor list and addEpisodes,
 * which appends and reports only the inserted range. onCreateViewHolder stores the parent's
 * context, and bind later uses it to resolve the corner radius, so holders bind only after a
 * create has run. Gaining focus swaps which of the two cards is visible through ViewAnimator, and
 * a click passes the episode id to the listener.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTvEpisodeBinding
import animation.ViewAnimator
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import de.garsanix.hopechannel.utils.ImageProcessor

class TvEpisodeAdapter(
    private val episodes: MutableList<EpisodeInfo>,
    private val listener: EpisodeListener,
) : RecyclerView.Adapter<TvEpisodeAdapter.EpisodeViewHolder>() {

    /**
     * Callers get only the id string, never the whole EpisodeInfo.
     */
    interface EpisodeListener {
        fun onEpisodeSelected(episodeId: String)
    }

    /**
     * Written in onCreateViewHolder and read by every bind; RecyclerView creates a holder before
     * binding it, so it is set by the time bind needs it.
     */
    private lateinit var context: Context
    /**
     * Overwritten by each inflation; each holder keeps its own binding from its constructor and
     * uses that one.
     */
    private lateinit var binding: ItemTvEpisodeBinding

    fun addEpisodes(list: List<EpisodeInfo>) {
        // Read before addAll so it equals the old size: with 10 episodes and 5 added, the range
        // inserted starts at 10 and has 5 items. An empty list reports a range of zero items.
        val lastIndex = itemCount
        episodes.addAll(list)
        this.notifyItemRangeInserted(lastIndex, list.size)
    }

    override fun onBindViewHolder(
        holder: EpisodeViewHolder,
        position: Int
    ) {
        holder.bind(episodes[position])
    }

    override fun getItemCount(): Int {
        return episodes.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpisodeViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        binding = ItemTvEpisodeBinding.inflate(inflater, parent, false)

        return EpisodeViewHolder(binding)
    }

    inner class EpisodeViewHolder(private val binding: ItemTvEpisodeBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(epItem: EpisodeInfo) {
            // With no medium image, both image views get the placeholder. getDimension returns
            // pixels as a float, and toInt truncates it.
            epItem.image.medium?.let {
                ImageProcessor().loadImage(
                    it.url,
                    binding.previewIV,
                    context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt()
                )
                ImageProcessor().loadImage(
                    it.url,
                    binding.selectedPreviewIV,
                    context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt()
                )
            } ?: run {
                ImageProcessor().loadPlaceholder(
                    R.drawable.ic_primary_placeholder,
                    binding.previewIV,
                    context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt()
                )
                ImageProcessor().loadPlaceholder(
                    R.drawable.ic_primary_placeholder,
                    binding.selectedPreviewIV,
                    context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt()
                )
            }
            binding.apply {
                titleTV.text = epItem.title
                selectedTitleTV.text = epItem.title
                // Listeners are set again on every bind, so a recycled holder reports its current
                // episode rather than an earlier one.
                root.setOnClickListener { view ->
                    onEpisodeClick(epItem, view)
                }
                root.setOnFocusChangeListener { view, hasFocus ->
                    onFocusChange(view, hasFocus)
                }
            }
        }

        private fun onEpisodeClick(epItem: EpisodeInfo, view: View?) {
            listener.onEpisodeSelected(epItem.id)
        }

        private fun onFocusChange(view: View?, hasFocus: Boolean) {
            // Focus shows the selected card and hides the base one; losing focus does the reverse.
            if (hasFocus) {
                ViewAnimator.show(binding.selectedCardView)
                ViewAnimator.hide(binding.baseCardView)
            } else {
                ViewAnimator.hide(binding.selectedCardView)
                ViewAnimator.show(binding.baseCardView)
            }
        }
    }
}

/*
 * Shows a season's episodes as small cards for TV navigation, swapping a compact card for an
 * expanded one while a card has focus. Each card carries two copies of its image, title and
 * abstract, and focus changes toggle between baseCardView and selectedCardView. The adapter keeps
 * its RecyclerView from onAttachedToRecyclerView so that a focused card can scroll the list to its
 * position. Clicks pass the episode id together with the current season to the listener, and the
 * row flags decide where focus goes when moving up or down from a card.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTvCardSmallBinding
import animation.ViewAnimator
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.utils.ImageProcessor

class SeasonEpisodeAdapter(
    private val episodes: List<EpisodeInfo>,
    private val listener: OnSeasonEpisodeSelectedListener,
) : RecyclerView.Adapter<SeasonEpisodeAdapter.SeasonEpisodeViewHolder>() {

    /**
     * Cast from the RecyclerView's layout manager on attach. The cast throws if the list uses a
     * layout manager that is not a LinearLayoutManager.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView
    private lateinit var context: Context
    private lateinit var binding: ItemTvCardSmallBinding
    private var selectedPosition = 0
    /**
     * Read when a card is clicked, not when it is bound, so assigning it later still reaches
     * clicks on rows already shown.
     */
    var season: SeasonInfo? = null


    var hasShowsRow: Boolean = false
        private set


    var hasLatestRow: Boolean = false
        private set


    /**
     * Unlike the two flags above, this one can be set from outside. When it is true, bind points
     * up-focus from this card's root to showsTV.
     */
    var hasSeasonRow: Boolean = false


    private fun setShowsRowFocusIds() {
        binding.root.nextFocusUpId = R.id.showsRV
        binding.root.nextFocusDownId = R.id.popularEpisodesRV
    }


    private fun setLatestRowFocusIds() {
        binding.root.nextFocusUpId = R.id.latestEpisodesRV
    }


    override fun onBindViewHolder(holder: SeasonEpisodeViewHolder, position: Int) {
        holder.bind(episodes[position], position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonEpisodeViewHolder {
        context = parent.context
        binding = ItemTvCardSmallBinding.inflate(LayoutInflater.from(context), parent, false)

        return SeasonEpisodeViewHolder(binding)
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
    }


    override fun getItemCount() = episodes.size


    inner class SeasonEpisodeViewHolder(private val binding: ItemTvCardSmallBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        @SuppressLint("SimpleDateFormat")
        fun bind(item: EpisodeInfo, position: Int) {

            // Update nextFocusIds to accommodate the different rows
            if (hasShowsRow) setShowsRowFocusIds()
            if (hasLatestRow) setLatestRowFocusIds()
            if (hasSeasonRow) binding.root.nextFocusUpId = R.id.showsTV

            // The compact and expanded image views get the same image or placeholder, with corners
            // from the tv_small_episode_card_round_corner dimension truncated to whole pixels.
            // This way either card looks complete when focus toggles.
            item.image?.small?.run {
                ImageProcessor().loadImage(
                    url, binding.previewIV, context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt()
                )
                ImageProcessor().loadImage(
                    url, binding.selectedPreviewIV, context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt()
                )
            } ?: run {
                ImageProcessor().loadPlaceholder(
                    R.drawable.ic_primary_placeholder, binding.previewIV, context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt()
                )
                ImageProcessor().loadPlaceholder(
                    R.drawable.ic_primary_placeholder, binding.selectedPreviewIV, context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt()
                )
            }

            // Title and abstract are written to both card versions, for the same reason as the
            // images.
            binding.titleTV.text = item.title
            binding.selectedTitleTV.text = item.title
            binding.descriptionTV.text = item.abstract
            binding.selectedDescriptionTV.text = item.abstract

            // season is read at click time, so the listener gets whatever the adapter holds when
            // the card is pressed.
            binding.root.setOnClickListener {
                listener.onEpisodeSelected(item.id, season)
            }

            // Focus selection logic
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    ViewAnimator.show(binding.selectedCardView)
                    ViewAnimator.hide(binding.baseCardView)
                    this@SeasonEpisodeAdapter.selectedPosition = position
                    // Scrolling to the focused position keeps a card reached by D-pad on screen.
                    // This needs recyclerView, which onAttachedToRecyclerView sets before any row
                    // can be shown and focused.
                    recyclerView.scrollToPosition(position)
                } else {
                    // On focus loss the compact card returns, so the expanded card shows only
                    // while this row holds focus.
                    ViewAnimator.hide(binding.selectedCardView)
                    ViewAnimator.show(binding.baseCardView)
                }
            }

        }

    }


    /**
     * The host receives the episode id and the adapter's season, which is null if no season was
     * assigned.
     */
    interface OnSeasonEpisodeSelectedListener {
        fun onEpisodeSelected(id: String, season: SeasonInfo?)
    }


}

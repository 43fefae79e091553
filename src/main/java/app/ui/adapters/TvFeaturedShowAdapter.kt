/*
 * Shows a fixed list of show cards that react to focus and click. When the adapter is attached it
 * keeps the RecyclerView and its layout manager, and the focus handler needs them to scroll.
 * Gaining focus scrolls the card into view, swaps the base card for the selected card, records the
 * position and passes the title to the listener. A click calls one of two listener methods
 * depending on the item's isSelected flag. As in the episode adapter, context comes from
 * onCreateViewHolder and is used by bind for the corner radius.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TvFeaturedShowItemBinding
import app.models.SeasonItem
import animation.ViewAnimator
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.utils.ImageProcessor

class TvFeaturedShowAdapter(
    private val shows: List<SeasonItem>,
    private val listener: ShowListener,
) : RecyclerView.Adapter<TvFeaturedShowAdapter.ShowViewHolder>() {
    /**
     * onShowSelected and onShowActivated receive the show id, and onShowFocused receives the
     * title.
     */
    interface ShowListener {
        fun onShowSelected(showId: String)
        fun onShowActivated(showId: String)
        fun onShowFocused(title: String)
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var context: Context
    private lateinit var binding: TvFeaturedShowItemBinding
    /**
     * Written only on focus gain; nothing here reads it.
     */
    private var selectedPosition =  0

    override fun getItemCount(): Int {
        return shows.size
    }

    override fun onBindViewHolder(
        holder: ShowViewHolder,
        position: Int
    ) {
        // The bound position is captured by the focus listener and used later for scrolling.
        holder.bind(shows[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShowViewHolder {
        this.context = parent.context
        val inflater = LayoutInflater.from(context)
        binding = TvFeaturedShowItemBinding.inflate(inflater, parent, false)
        return ShowViewHolder(this.binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // The cast throws unless the RecyclerView's layout manager is a LinearLayoutManager, so
        // this adapter cannot be attached to a list with any other layout.
        layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
    }

    inner class ShowViewHolder(
        private val binding: TvFeaturedShowItemBinding,
    ) : RecyclerView.ViewHolder(binding.rootView) {

        fun bind(showItem: SeasonItem, position: Int) {
            // Both image and medium are optional; if either is missing, both views show the
            // placeholder.
            showItem.image?.medium?.let {
                ImageProcessor().loadImage(it.url, binding.showImage, context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt())
                ImageProcessor().loadImage(it.url, binding.selectedShowImage, context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt())
            } ?: run {
                ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.showImage, context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt())
                ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.selectedShowImage, context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt())
            }

            binding.rootView.apply {
                this.setOnClickListener {
                    onShowClick(showItem, it)
                }
                this.setOnFocusChangeListener { v, hasFocus ->
                    onShowFocus(position, showItem, v, hasFocus)
                }
            }
        }

        private fun onShowClick(
            showItem: SeasonItem,
            v: View?
        ) {
            // A show already marked selected is reported as activated; any other show is reported
            // as selected. Nothing here changes isSelected.
            if (showItem.isSelected) listener.onShowActivated(showItem.id) else listener.onShowSelected(showItem.id)
        }

        private fun onShowFocus(
            position: Int,
            showItem: SeasonItem,
            v: View?,
            hasFocus: Boolean,
        ){
            if (hasFocus) {
                // Uses the RecyclerView saved on attach, so focus can only be handled after the
                // adapter is attached.
                recyclerView.smoothScrollToPosition(position)
                ViewAnimator.show(binding.selectedCardView)
                ViewAnimator.hide(binding.baseCardView)
                selectedPosition = position
                listener.onShowFocused(showItem.title)
            } else {
                ViewAnimator.hide(binding.selectedCardView)
                ViewAnimator.show(binding.baseCardView)
            }
        }
    }
}

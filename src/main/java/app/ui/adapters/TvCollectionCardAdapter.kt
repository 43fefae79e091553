/*
 * Shows season items as small TV cards. Each card has a normal variant and a focused variant, and
 * both are filled with the same image, title and description. Focus swaps which variant is visible
 * and scrolls the list to that card, using the RecyclerView captured in onAttachedToRecyclerView.
 * Taps go to the listener, split by whether the item is playable. The Context saved in
 * onCreateViewHolder supplies the corner radius during binding.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTvCardSmallBinding
import app.models.SeasonItem
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.utils.ImageProcessor
import animation.ViewAnimator

class TvCollectionCardAdapter(
    private val items: List<SeasonItem>,
    private val listener: SeasonClickListener
) : RecyclerView.Adapter<TvCollectionCardAdapter.SeasonViewHolder>() {

    interface SeasonClickListener {
        fun onSeasonClicked(itemId: String, seasonInfo: SeasonInfo?)
        fun onItemClicked(id: String)
    }

    /**
     * Readable from outside but set only inside this class. It is what onSeasonClicked receives
     * along with the item id when a playable card is tapped.
     */
    var seasonInfo: SeasonInfo? = null
        private set

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * Also stores the parent's Context, which bind reads for the corner-radius dimension. This
     * must have run at least once before any bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        context = parent.context
        binding = ItemTvCardSmallBinding.inflate(LayoutInflater.from(context), parent, false)
        return SeasonViewHolder(binding)
    }

    /**
     * The cast needs a LinearLayoutManager to be set before the adapter is attached, and any other
     * layout manager makes it throw. The stored RecyclerView is the one that focus handling
     * scrolls.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
    }

    private lateinit var context: Context
    private lateinit var binding: ItemTvCardSmallBinding

    inner class SeasonViewHolder(private val binding: ItemTvCardSmallBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SimpleDateFormat")
        fun bind(item: SeasonItem, position: Int) {
            // The normal and focused image views both get the same picture, so swapping them on
            // focus does not change the content. The radius dimension is cut to whole pixels, so
            // for example 8.75 becomes 8.
            if (item.image?.small != null) {
                ImageProcessor().loadImage(
                    url = item.image.small.url,
                    imageView = binding.previewIV,
                    cornerRadius = context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner)
                        .toInt()
                )
                ImageProcessor().loadImage(
                    url = item.image.small.url,
                    imageView = binding.selectedPreviewIV,
                    cornerRadius = context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner)
                        .toInt()
                )
            } else {
                ImageProcessor().loadPlaceholder(
                    drawableId = R.drawable.ic_primary_placeholder,
                    imageView = binding.previewIV,
                    cornerRadius = context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner)
                        .toInt()
                )
                ImageProcessor().loadPlaceholder(
                    drawableId = R.drawable.ic_primary_placeholder,
                    imageView = binding.selectedPreviewIV,
                    cornerRadius = context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner)
                        .toInt()
                )
            }
            binding.titleTV.text = item.title
            binding.selectedTitleTV.text = item.title

            // Playable items show their description and the play icon, the others neither; each
            // branch undoes the other, so a reused holder keeps no state from an earlier item.
            if (item.isPlayable) {
                binding.descriptionTV.text = item.description
                binding.selectedDescriptionTV.text = item.description
                ViewAnimator.show(binding.playIV)
            } else {
                binding.descriptionTV.text = null
                binding.selectedDescriptionTV.text = null
                ViewAnimator.hide(binding.playIV)
            }

            // Playable items report a season click with the item id and the current seasonInfo.
            // All other items report a plain item click with just the id.
            binding.root.setOnClickListener {
                if (item.isPlayable) {
                    listener.onSeasonClicked(item.id, seasonInfo)
                } else {
                    listener.onItemClicked(item.id)
                }

            }

            // Only one of the two card views is visible at a time: the focused variant while the
            // card has focus, the base variant otherwise. The scroll target is the position
            // captured when this card was bound.
            binding.root.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    ViewAnimator.show(binding.selectedCardView)
                    ViewAnimator.hide(binding.baseCardView)
                    // scrolls the list to the focused card
                    recyclerView.smoothScrollToPosition(position)
                } else {
                    ViewAnimator.hide(binding.selectedCardView)
                    ViewAnimator.show(binding.baseCardView)
                }
            }
        }
    }
}

/*
 * Shows one card per show with its image and title, and swaps each card between a normal and an
 * enlarged focused version as focus moves. bind loads both card images up front and makes a click
 * report the show's id to the listener. It also reattaches the title below whichever card is
 * visible. The adapter keeps the parent context from onCreateViewHolder, which bind needs for
 * dimensions and images.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTvShowBinding
import extensions.hide
import extensions.show
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo
import de.garsanix.hopechannel.utils.ImageProcessor

class TvShowAdapter(
    private val shows: List<ShowInfo>,
    private val listener: OnShowSelectedListener
) : RecyclerView.Adapter<TvShowAdapter.ShowViewHolder>() {

    /**
     * Called with the id of the clicked show.
     */
    interface OnShowSelectedListener {
        fun onShowSelected(showId: String)
    }

    inner class ShowViewHolder(private val binding: ItemTvShowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ShowInfo) {
            // Both images and both placeholders use this radius, read from a dimension resource
            // and truncated to whole pixels.
            val cornerRadius = context.resources.getDimension(R.dimen.tv_small_episode_card_round_corner).toInt()
            val logo = item.images.default
            val icon = logo?.medium
            when {
                // Both card images load only when the default image and its medium size exist;
                // the focused card takes the large size, or the medium one when there is no large.
                logo != null && icon != null -> {
                    // For example, when large is missing, the focused card also loads the medium
                    // url, so both views show the same picture.
                    ImageProcessor().loadImage(icon.url, binding.showIV, cornerRadius)
                    ImageProcessor().loadImage((logo.large ?: icon).url, binding.selectedShowIV, cornerRadius)
                }
                else -> {
                    // Loading the placeholder into both views replaces any image a reused holder
                    // still showed for an earlier show.
                    ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.showIV, cornerRadius)
                    ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.selectedShowIV, cornerRadius)
                }
            }

            binding.titleTV.text = item.title

            binding.root.setOnClickListener {
                listener.onShowSelected(item.id)
            }

            // Swap between the normal and the focused card and keep the title below the visible one
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                when {
                    hasFocus -> {
                        binding.selectedCardView.show()
                        binding.baseCardView.hide()
                        // Copies the container's current constraints, moves only the title's top
                        // anchor to the focused card's bottom with an 8-pixel margin, and applies
                        // the result back.
                        ConstraintSet().apply {
                            clone(binding.focusableContainer)
                            connect(binding.titleTV.id, ConstraintSet.TOP, binding.selectedCardView.id, ConstraintSet.BOTTOM, 8)
                            applyTo(binding.focusableContainer)
                        }
                    }
                    else -> {
                        binding.selectedCardView.hide()
                        binding.baseCardView.show()
                        // Same reconnection, anchored to the normal card's bottom instead.
                        ConstraintSet().apply {
                            clone(binding.focusableContainer)
                            connect(binding.titleTV.id, ConstraintSet.TOP, binding.baseCardView.id, ConstraintSet.BOTTOM, 8)
                            applyTo(binding.focusableContainer)
                        }
                    }
                }
            }

            // The first three shows send up-focus to showsTV, the others none. indexOf matches by
            // equals, so a repeated show takes the index of its first occurrence.
            binding.root.nextFocusUpId = if (shows.indexOf(item) < 3) R.id.showsTV else View.NO_ID
        }
    }

    private lateinit var context: Context
    private lateinit var binding: ItemTvShowBinding

    override fun getItemCount(): Int = shows.size

    override fun onBindViewHolder(holder: ShowViewHolder, position: Int) {
        val show = shows[position]
        holder.bind(show)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowViewHolder {
        context = parent.context
        binding = ItemTvShowBinding.inflate(LayoutInflater.from(context), parent, false)
        return ShowViewHolder(binding)
    }
}

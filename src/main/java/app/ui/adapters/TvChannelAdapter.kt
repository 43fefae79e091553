/*
 * Lists TV channels as selectable rows, each showing a title, a language code and three status
 * icons, and reports clicks and focus changes to a listener. All colours and drawables come from
 * the Context saved in onCreateViewHolder. A row's look is first set from the channel's isSelected
 * flag when it is bound. After that, focus changes set the look, highlight the row and tell the
 * listener whether the first channel has focus.
 */
package app.ui.adapters

import android.content.Context
import android.graphics.ColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTvChannelBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.Channel
import animation.ViewAnimator

class TvChannelAdapter(
    private val channels: List<Channel>,
    private val listener: ChannelClickListener
) : RecyclerView.Adapter<TvChannelAdapter.ChannelViewHolder>() {

    interface ChannelClickListener {
        fun onFilterToggled(isFilterOn: Boolean)
        fun onChannelSelected(channel: Channel)
    }

    /**
     * Set in onCreateViewHolder from the parent. createActiveColorFilter and every colour lookup
     * in bind read it, so none of them may run before at least one holder has been created.
     */
    private lateinit var context: Context
    private lateinit var binding: ItemTvChannelBinding

    override fun getItemCount(): Int = channels.size

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // Marks the holder as not recyclable, so RecyclerView does not put it in its pool of
        // reusable holders once it leaves the screen.
        holder.setIsRecyclable(false)
        holder.bind(channels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        context = parent.context
        binding = ItemTvChannelBinding.inflate(LayoutInflater.from(context), parent, false)
        return ChannelViewHolder(binding)
    }

    /**
     * Builds a SRC_IN filter, which repaints an icon's opaque pixels in the main colour and keeps
     * its shape. bind applies it to each feature icon that is enabled.
     */
    private fun createActiveColorFilter(): ColorFilter? = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
        ContextCompat.getColor(context, R.color.main_color),
        BlendModeCompat.SRC_IN
    )

    inner class ChannelViewHolder(private val binding: ItemTvChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Channel) {
            binding.nameTV.text = item.title
            // Keeps only the part before the first hyphen, then upper-cases it. For example,
            // "en-US" becomes "EN" and "pt-BR-x" becomes "PT", while a code with no hyphen such as
            // "de" is shown whole as "DE".
            val language = if (item.mainLanguage.contains("-")) {
                item.mainLanguage.split("-")[0]
            } else {
                item.mainLanguage
            }
            binding.languageTV.text = language.uppercase()

            // Each of the three icons is tinted on its own. The live icon follows livestream
            // enabled, the shows icon follows video-on-demand enabled, and the featured icon
            // follows the video-on-demand collections flag. Any icon that is off gets the
            // non-active colour.
            if (item.appSettings.livestreamInfo.isEnabled) {
                binding.liveIV.setColorFilter(createActiveColorFilter())
            } else {
                binding.liveIV.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(context, R.color.non_active_color),
                        BlendModeCompat.SRC_IN
                    )
                )
            }

            if (item.appSettings.videoOnDemandInfo.isEnabled) {
                binding.showsIV.setColorFilter(createActiveColorFilter())
            } else {
                binding.showsIV.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(context, R.color.non_active_color),
                        BlendModeCompat.SRC_IN
                    )
                )
            }

            if (item.appSettings.videoOnDemandInfo.collections) {
                binding.featuredIV.setColorFilter(createActiveColorFilter())
            } else {
                binding.featuredIV.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(context, R.color.non_active_color),
                        BlendModeCompat.SRC_IN
                    )
                )
            }

            // The selected row starts highlighted with its icons visible, and every other row
            // starts dark with its icons hidden. The focus listener below reapplies these same two
            // styles.
            if (item.isSelected) {
                binding.nameTV.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                binding.languageTV.background =
                    ContextCompat.getDrawable(context, R.drawable.background_tv_language)
                ViewAnimator.show(binding.liveIV)
                ViewAnimator.show(binding.featuredIV)
                ViewAnimator.show(binding.showsIV)
            } else {
                binding.nameTV.setTextColor(ContextCompat.getColor(context, R.color.dark_color))
                binding.languageTV.background =
                    ContextCompat.getDrawable(context, R.drawable.background_tv_language_non_active)
                ViewAnimator.hide(binding.liveIV)
                ViewAnimator.hide(binding.featuredIV)
                ViewAnimator.hide(binding.showsIV)
            }

            binding.root.setOnClickListener {
                listener.onChannelSelected(item)
            }

            binding.root.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.nameTV.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    binding.languageTV.background =
                        ContextCompat.getDrawable(context, R.drawable.background_tv_language)
                    ViewAnimator.show(binding.liveIV)
                    ViewAnimator.show(binding.featuredIV)
                    ViewAnimator.show(binding.showsIV)
                    // Focus on the row equal to the first channel turns the filter on, and focus
                    // on any other row turns it off. The listener is therefore called each time
                    // focus moves between rows.
                    if (item == channels.first()) {
                        listener.onFilterToggled(true)
                    } else {
                        listener.onFilterToggled(false)
                    }
                } else {
                    // A selected row keeps its highlight when focus leaves it. Only unselected
                    // rows go back to the dark style with hidden icons.
                    if (!item.isSelected) {
                        binding.nameTV.setTextColor(ContextCompat.getColor(context, R.color.dark_color))
                        binding.languageTV.background =
                            ContextCompat.getDrawable(context, R.drawable.background_tv_language_non_active)
                        ViewAnimator.hide(binding.liveIV)
                        ViewAnimator.hide(binding.featuredIV)
                        ViewAnimator.hide(binding.showsIV)
                    }
                }
            }
        }
    }
}

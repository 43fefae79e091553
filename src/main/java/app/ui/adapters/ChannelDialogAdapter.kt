/*
 * Lists channels by title with a short upper-case language badge. The channel whose isSelected is
 * set gets a yellow title and badge, and every other channel gets white ones. onCreateViewHolder
 * stores the parent's context in the adapter, and each holder's bind reads colors and the badge
 * drawable through it.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemChannelBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.Channel

class ChannelDialogAdapter(private val channels: List<Channel>) :
    RecyclerView.Adapter<ChannelDialogAdapter.ChannelViewHolder>() {

    inner class ChannelViewHolder(private val binding: ItemChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Channel) {
            // For example, "pt-BR" shows as "PT", and "de" shows as "DE".
            binding.nameTv.text = item.title
            // Show only the part of the language code before the first dash
            binding.languageTv.text =
                (if (item.mainLanguage.contains("-")) item.mainLanguage.split("-")[0] else item.mainLanguage).uppercase()
            // Both branches build the badge from background_language with an SRC_IN filter, which
            // keeps the drawable's shape and paints it in the chosen colour.
            when {
                item.isSelected -> {
                    binding.nameTv.setTextColor(ContextCompat.getColor(context, R.color.yellow))
                    val drawable = ContextCompat.getDrawable(context, R.drawable.background_language)!!
                    drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(context, R.color.yellow), BlendModeCompat.SRC_IN
                    )
                    binding.languageTv.background = drawable
                }
                else -> {
                    binding.nameTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                    val drawable = ContextCompat.getDrawable(context, R.drawable.background_language)!!
                    drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(context, R.color.white), BlendModeCompat.SRC_IN
                    )
                    binding.languageTv.background = drawable
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        holder.bind(channel)
    }

    /**
     * Set in onCreateViewHolder, which RecyclerView calls before a holder can be bound, so bind
     * can read it.
     */
    private lateinit var context: Context
    private lateinit var binding: ItemChannelBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        context = parent.context
        binding = ItemChannelBinding.inflate(LayoutInflater.from(context), parent, false)
        return ChannelViewHolder(binding)
    }

    override fun getItemCount(): Int = channels.size
}

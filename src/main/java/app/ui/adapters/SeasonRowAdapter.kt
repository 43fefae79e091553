/*
 * Lists seasons as rows, each with a title and its own nested list of episode cards. Each bind
 * builds a fresh EpisodeCardAdapter for the row, tagged with that season and sharing the single
 * click listener passed to this adapter.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SeasonEpisodesItemBinding
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo

class SeasonRowAdapter(private val seasons: MutableList<SeasonInfo>, private val listener: EpisodeCardAdapter.EpisodeInfoClickListener) : RecyclerView.Adapter<SeasonRowAdapter.SeasonViewHolder>() {
    private lateinit var context: Context
    private lateinit var binding: SeasonEpisodesItemBinding

    /**
     * Appends to the list passed into the constructor and notifies only the new range. For
     * example, with 3 seasons and 2 added, positions 3 and 4 are reported as inserted.
     */
    fun addSeasons(list: List<SeasonInfo>) {
        val from = seasons.size
        seasons.addAll(list)
        notifyItemRangeInserted(from, list.size)
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        holder.bind(seasons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        context = parent.context
        binding = SeasonEpisodesItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return SeasonViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return seasons.size
    }

    inner class SeasonViewHolder(private val binding: SeasonEpisodesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: SeasonInfo) {
            // An empty group name shows just the title; otherwise group "A" and title "B" show as
            // "A : B".
            if (item.groupName.isEmpty()) {
                binding.titleText.text = item.title
            } else {
                binding.titleText.text = item.groupName + " : " + item.title
            }

            binding.dataRecyclerView.adapter = EpisodeCardAdapter(item.episodes, listener).also {
                it.season = item
            }
        }
    }
}

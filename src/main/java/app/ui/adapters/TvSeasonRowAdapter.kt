/*
 * Shows one row per season, each holding a titled horizontal list of that season's episodes. Each
 * bind builds a fresh SeasonEpisodeAdapter and CenterLayoutManager for the row's inner list. It
 * passes the shared listener through, so episode picks reach the caller. addSeasons appends to the
 * same list the constructor received and notifies only the new range.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SeasonEpisodesItemBinding
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.utils.CenterLayoutManager

class TvSeasonRowAdapter(
    private val seasons: MutableList<SeasonInfo>,
    private val listener: SeasonEpisodeAdapter.OnSeasonEpisodeSelectedListener
) :
    RecyclerView.Adapter<TvSeasonRowAdapter.SeasonViewHolder>() {
    inner class SeasonViewHolder(private val binding: app.binding.SeasonEpisodesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: SeasonInfo) {
            val recyclerViewLayoutManager =
                CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val seasonEpisodeAdapter = SeasonEpisodeAdapter(item.episodes, listener)
            seasonEpisodeAdapter.season = item
            seasonEpisodeAdapter.hasSeasonRow = true

            // Prefix the title with the group name when the season belongs to a group
            when {
                // For example, groupName "Kids" and title "Season 1" give "Kids : Season 1"; an
                // empty groupName shows the title alone.
                item.groupName.isEmpty() -> binding.titleText.text = item.title
                else -> binding.titleText.text = "${item.groupName} : ${item.title}"
            }

            binding.dataRecyclerView.layoutManager = recyclerViewLayoutManager
            binding.dataRecyclerView.adapter = seasonEpisodeAdapter
        }
    }

    private lateinit var context: Context
    private lateinit var binding: app.binding.SeasonEpisodesItemBinding

    fun addSeasons(list: List<SeasonInfo>) {
        // New items start at the old size; for example, 3 seasons plus 2 new ones notify positions
        // 3 and 4, and an empty list notifies a zero-length range.
        val insertStart = seasons.size
        seasons.addAll(list)
        notifyItemRangeInserted(insertStart, list.size)
    }

    override fun getItemCount(): Int = seasons.size

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val season = seasons[position]
        holder.bind(season)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        context = parent.context
        binding = app.binding.SeasonEpisodesItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return SeasonViewHolder(binding)
    }
}

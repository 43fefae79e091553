/*
 * Lays out a vertical list of collection sections and picks one of three row layouts for each from
 * its layout string. Every row turns the section's shows or episodes into SeasonItems and builds a
 * new nested horizontal adapter on each bind. Banner rows use TvFeaturedShowAdapter with a
 * snapping CenterLayoutManager, while card and poster rows use TvCollectionCardAdapter. All nested
 * callbacks end at the one ShowListener: a selection maps to onShowSelected, and an activation or
 * season click maps to onShowActivated. Holders read the context captured in onCreateViewHolder,
 * so binding relies on a holder having been created first.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCollectionCardsBinding
import app.binding.ItemTvCollectionBannerBinding
import app.binding.PosterRowBinding
import app.models.SeasonItem
import de.garsanix.hopechannel.core.network.models.responses.CollectionInfo
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.utils.CenterLayoutManager

class TvCollectionAdapter(
    private val items: List<CollectionInfo>,
    private val listener: TvFeaturedShowAdapter.ShowListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    private var recyclerView: RecyclerView? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    companion object {
        /**
         * Types start at 1, which leaves 0 for layouts that match none of them.
         */
        private const val TYPE_SHOWS    = 1
        private const val TYPE_CARDS    = 2
        private const val TYPE_POSTERS  = 3
    }

    override fun getItemViewType(position: Int): Int {
        // For example, "cards" gives TYPE_CARDS. Any other layout string gives 0, for which
        // onCreateViewHolder throws, so every item's layout must be one of the three strings.
        return when (items[position].layout) {
            "banner" -> TYPE_SHOWS
            "cards" -> TYPE_CARDS
            "posters" -> TYPE_POSTERS
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return when (viewType) {
            TYPE_SHOWS -> {
                ShowsHolder(
                    ItemTvCollectionBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            TYPE_CARDS -> {
                TitledRowHolder(
                    ItemCollectionCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            TYPE_POSTERS -> {
                PostersHolder(
                    PosterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        this.layoutManager = recyclerView.layoutManager
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder class matches the view type it was created for, so every position reaches
        // the bind for its own layout.
        when (holder) {
            is ShowsHolder  -> holder.bind(items[position])
            is TitledRowHolder -> holder.bind(items[position])
            is PostersHolder -> holder.bind(items[position])
        }
    }
    // Banner row: shows or episodes in a snapping horizontal list
    inner class ShowsHolder(private var binding: ItemTvCollectionBannerBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(it: CollectionInfo) {
            // Only "shows" and "episodes" produce entries; any other content type leaves the row
            // empty. Shows pass their own object as the last argument and use the banner image,
            // while episodes pass null and set the flag to true.
            val items = if (it.contentType == "shows") {
                val sections = it.shows
                sections.map {
                    SeasonItem(it.`abstract`, it.images.banner, it.id, it.`abstract`, it.title, false, it)
                }
            } else if (it.contentType == "episodes") {
                val sections = it.episodes
                sections.map {
                    SeasonItem(it.`abstract`, it.image, it.id, it.`abstract`, it.title, true, null)
                }
            } else {
                emptyList<SeasonItem>()
            }
            // A new adapter replaces the previous one on every bind. Focus changes are ignored,
            // while selection and activation pass straight to the outer listener with the same id.
            binding.showsRV.adapter = TvFeaturedShowAdapter(items, object : TvFeaturedShowAdapter.ShowListener {
                override fun onShowFocused(title: String) {
                }
                override fun onShowSelected(showId: String) {
                    listener.onShowSelected(showId)
                }
                override fun onShowActivated(showId: String) {
                    listener.onShowActivated(showId)
                }
            })
            // Runs after the adapter is set and replaces the layout manager and snap helper on
            // each bind.
            configureRow(binding.showsRV)
        }
    }

    inner class PostersHolder(private var binding: PosterRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(section: CollectionInfo) {
            binding.postersSectionTitleTv.text = section.title

            // Uses the same mapping as the banner row, and any other content type gives an empty
            // row.
            val posterItems = if (section.contentType == "shows") {
                val sections = section.shows
                sections.map {
                    SeasonItem(it.`abstract`, it.images.banner, it.id, it.`abstract`, it.title, false, it)
                }
            } else if (section.contentType == "episodes") {
                val sections = section.episodes
                sections.map {
                    SeasonItem(it.`abstract`, it.image, it.id, it.`abstract`, it.title, true, null)
                }
            } else {
                emptyList<SeasonItem>()
            }

            // Poster and card rows get a fresh CenterLayoutManager on each bind but no snap
            // helper, unlike banner rows.
            val layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.postersRecyclerView.layoutManager = layoutManager
            // An item click becomes onShowSelected and a season click becomes onShowActivated with
            // the same id; the SeasonInfo argument is dropped.
            binding.postersRecyclerView.adapter = TvCollectionCardAdapter(posterItems, object : TvCollectionCardAdapter.SeasonClickListener {
                override fun onItemClicked(id: String) {
                    listener.onShowSelected(id)
                }
                override fun onSeasonClicked(id: String, seasonInfo: SeasonInfo?) {
                    listener.onShowActivated(id)
                }
            })
        }
    }

    inner class TitledRowHolder(private var binding: ItemCollectionCardsBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Uses the same content mapping and click routing as the poster row, with its own title
         * view and list.
         */
        fun bind(it: CollectionInfo) {
            binding.cardsSectionTitleTv.text = it.title

            val cards = if (it.contentType == "shows") {
                val sections = it.shows
                sections.map {
                    SeasonItem(it.`abstract`, it.images.banner, it.id, it.`abstract`, it.title, false, it)
                }
            } else if (it.contentType == "episodes") {
                val sections = it.episodes
                sections.map {
                    SeasonItem(it.`abstract`, it.image, it.id, it.`abstract`, it.title, true, null)
                }
            } else {
                emptyList<SeasonItem>()
            }

            val layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.cardsRecyclerView.layoutManager = layoutManager

            val adapter = TvCollectionCardAdapter(cards, object : TvCollectionCardAdapter.SeasonClickListener {
                override fun onItemClicked(id: String) {
                    listener.onShowSelected(id)
                }

                override fun onSeasonClicked(id: String, seasonInfo: SeasonInfo?) {
                    listener.onShowActivated(id)
                }
            })

            binding.cardsRecyclerView.adapter = adapter
        }
    }

    /**
     * Called on every banner bind, recycled rows included, so it must undo whatever an earlier
     * call attached to the same RecyclerView.
     */
    private fun configureRow(rv: RecyclerView) {
        // horizontal CenterLayoutManager for the row
        val lm = CenterLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            /* reverseLayout = */ false
        )
        rv.layoutManager = lm

        // detach the previous bind's snap helper and clear any old fling listener before
        // attaching the new one
        (rv.onFlingListener as? LinearSnapHelper)?.attachToRecyclerView(null)
        rv.onFlingListener = null

        // attach a new snap helper on each row
        val snapper = LinearSnapHelper().also {
            // attachToRecyclerView throws IllegalStateException when the RecyclerView already has
            // an onFlingListener, so on a recycled row the clearing above must come first.
            it.attachToRecyclerView(rv)
        }

        // when the row gets focus, pass it to the snapped item or else to the first one
        rv.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // findSnapView returns null when the layout manager has no children. The fallback
                // to position 0 is then null too, and focus stays on the row itself. The listener
                // captures this call's snapper and lm, so it always uses the current bind's pair.
                val centerView = snapper.findSnapView(lm)
                centerView?.requestFocus()
                    ?: (lm.findViewByPosition(0))?.requestFocus()
            }
        }
    }
}

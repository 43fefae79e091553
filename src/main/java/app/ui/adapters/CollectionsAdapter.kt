/*
 * Shows a vertical list of collections in which each entry's layout string decides whether its row
 * is a banner pager, a card list or a poster list. getItemViewType turns that string into a view
 * type, onCreateViewHolder builds the matching holder, and onBindViewHolder routes each entry to
 * that holder's bind. Each holder then reads the entry's contentType and installs a nested adapter
 * for either its shows or its episodes. Taps in any nested adapter are forwarded as a show or
 * episode id to the single CollectionListener given to the constructor.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCollectionBannerBinding
import app.binding.ItemCollectionCardsBinding
import app.binding.PosterRowBinding
import de.garsanix.hopechannel.core.network.models.responses.CollectionInfo
import de.garsanix.hopechannel.core.network.models.responses.Episode
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo

class CollectionsAdapter(
    private val dataSource: List<CollectionInfo>,
    private val listener: CollectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return dataSource.size
    }

    /**
     * The mapping is "banner" to 1, "cards" to 2 and "posters" to 3. Any other layout gives 0, and
     * onCreateViewHolder has no holder for 0, so it throws a ClassCastException for it.
     */
    override fun getItemViewType(position: Int): Int = when (dataSource[position].layout) {
        "banner" -> 1
        "cards" -> 2
        "posters" -> 3
        else -> 0
    }

    /**
     * Dispatch goes by the holder's runtime class, so it only works if onCreateViewHolder built
     * the class that matches the view type. The else branch only covers holders outside these
     * three classes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is BannerViewHolder -> holder.bind(data = dataSource[position])
        is CardsViewHolder -> holder.bind(data = dataSource[position])
        is PostersViewHolder -> holder.bind(data = dataSource[position])
        else -> Unit
    }

    /**
     * Rows are inflated with attachToParent false because RecyclerView attaches each row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> BannerViewHolder(
            binding = ItemCollectionBannerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        2 -> CardsViewHolder(
            binding = ItemCollectionCardsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        3 -> PostersViewHolder(
            binding = PosterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        else -> throw ClassCastException("Unknown viewType $viewType")
    }

    /**
     * The holder is inner so its bind helpers can reach the outer adapter's listener; it fills a
     * pager and a dots indicator.
     */
    inner class BannerViewHolder(private val binding: ItemCollectionBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CollectionInfo) {
            binding.bannerSectionTitleTv.text = data.title
            // When contentType is neither "shows" nor "episodes", only the title is set, and the
            // pager keeps whatever adapter an earlier bind of this recycled holder gave it.
            when (data.contentType) {
                "shows" -> bindShows(data.shows)
                "episodes" -> bindEpisodes(data.episodes)
            }
        }

        private fun bindEpisodes(data: List<Episode>) {
            // A new pager adapter is built on every bind, and its anonymous listener passes
            // episode ids on unchanged to the outer listener.
            binding.showsVP.adapter = FeaturedEpisodeAdapter(
                data,
                object : FeaturedEpisodeAdapter.OnEpisodeSelectedListener {
                    override fun onEpisodeSelected(id: String) {
                        listener.onEpisodeClick(id)
                    }
                }
            )
            // The indicator is attached again on each bind, after the new adapter has been
            // assigned to the pager.
            binding.dotsIndicator.attachTo(binding.showsVP)
        }

        private fun bindShows(data: List<ShowInfo>) {
            binding.showsVP.adapter = FeaturedShowAdapter(
                data,
                object : FeaturedShowAdapter.OnShowSelectedListener {
                    override fun onShowSelected(id: String) {
                        listener.onShowClick(id)
                    }
                }
            )
            binding.dotsIndicator.attachTo(binding.showsVP)
        }
    }

    /**
     * It uses the same contentType dispatch as the banner row but fills cardsRecyclerView and has
     * no indicator; any other contentType leaves that list as it was.
     */
    inner class CardsViewHolder(private val binding: ItemCollectionCardsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CollectionInfo) {
            binding.cardsSectionTitleTv.text = data.title
            when (data.contentType) {
                "shows" -> bindShows(data.shows)
                "episodes" -> bindEpisodes(data.episodes)
            }
        }

        private fun bindEpisodes(data: List<Episode>) {
            binding.cardsRecyclerView.adapter = CollectionCardEpisodeAdapter(
                data,
                object : CollectionCardEpisodeAdapter.EpisodeClickListener {
                    override fun onEpisodeClick(id: String) {
                        listener.onEpisodeClick(id)
                    }
                }
            )
        }

        private fun bindShows(data: List<ShowInfo>) {
            binding.cardsRecyclerView.adapter = ShowInfoAdapter(
                data,
                object : ShowInfoAdapter.ShowInfoClickListener {
                    override fun onShowClick(id: String) {
                        listener.onShowClick(id)
                    }
                }
            )
        }
    }

    /**
     * It uses the same contentType dispatch as the other rows and fills postersRecyclerView, with
     * a separate poster adapter for shows and for episodes.
     */
    inner class PostersViewHolder(private val binding: PosterRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CollectionInfo) {
            binding.postersSectionTitleTv.text = data.title
            when (data.contentType) {
                "shows" -> bindShows(data.shows)
                "episodes" -> {
                    bindEpisodes(data.episodes)
                }
            }
        }

        private fun bindEpisodes(data: List<Episode>) {
            binding.postersRecyclerView.adapter = CollectionPosterEpisodeAdapter(
                data,
                object : CollectionPosterEpisodeAdapter.EpisodeClickListener {
                    override fun onEpisodeClick(id: String) {
                        listener.onEpisodeClick(id)
                    }
                }
            )
        }

        private fun bindShows(data: List<ShowInfo>) {
            binding.postersRecyclerView.adapter = CollectionPosterShowAdapter(
                data,
                object : CollectionPosterShowAdapter.ShowClickListener {
                    override fun onShowClick(id: String) {
                        listener.onShowClick(id)
                    }
                }
            )
        }
    }

    /**
     * This interface receives the id of a tapped show or episode from any of the three row types.
     */
    interface CollectionListener {
        fun onShowClick(id: String)
        fun onEpisodeClick(id: String)
    }
}

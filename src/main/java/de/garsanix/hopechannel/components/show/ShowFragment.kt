/*
 * Shows one show's header, banner and episodes, as season rows when seasons exist and as a flat
 * episode list otherwise. initViews binds the layout, wires the back button and asks the shared
 * ShowViewModel to load the show whose id comes from the navigation arguments. onViewInitialized
 * then observes that view model: load completion fills the header and picks the adapter, later
 * season and seasonless-episode updates are appended, and the loading flag toggles the progress
 * overlay. Both selection callbacks open the episode screen with the show info as Gson JSON.
 */
package de.garsanix.hopechannel.components.show

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShowDetailBinding
import app.ui.adapters.EpisodeInfoAdapter
import app.ui.adapters.EpisodeInfoAdapter.OnEpisodeInfoSelectedListener
import app.ui.adapters.EpisodeCardAdapter.EpisodeInfoClickListener
import app.ui.adapters.SeasonRowAdapter
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.utils.ImageProcessor
import de.garsanix.hopechannel.utils.extension.observe
import extensions.fadeIn
import extensions.hide
import extensions.isTablet
import extensions.show
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShowFragment : BaseFragment(R.layout.fragment_show),
    OnEpisodeInfoSelectedListener,
    EpisodeInfoClickListener {

    private lateinit var episodeAdapter: EpisodeInfoAdapter
    private var seasonAdapter: SeasonRowAdapter? = null

    private lateinit var binding: ShowDetailBinding
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity share it.
     */
    private val viewModel: ShowViewModel by sharedViewModel()

    override fun initViews(view: View) {
        binding = ShowDetailBinding.bind(view)

        // Assumes the host activity is MainActivity; any other host makes this cast throw.
        binding.channelText.text = (activity as MainActivity).channelTitle

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        viewModel.loadShow(ShowFragmentArgs.fromBundle(requireArguments()).id)
    }

    override fun onViewInitialized() {
        super.onViewInitialized()

        observe(this, viewModel.loadingEvent) {
            // A true loadingEvent is treated as a network failure and sends the user to the
            // network error screen.
            if (it) findNavController().navigate(R.id.networkErrorFragment)
        }

        observe(this, viewModel.loadCompleted) {
            // Content is filled in unless both episodes and seasons are null or empty; one
            // non-empty list is enough.
            if (!(viewModel.episodes.value.isNullOrEmpty() && viewModel.seasons.value.isNullOrEmpty())) {
                binding.roundCornersView.show()
                binding.titleFullText.text = viewModel.showInfo.value!!.title
                binding.showDescriptionText.text = viewModel.showInfo.value!!.abstract

                // Uses the medium banner image when both banner and medium exist, otherwise the
                // placeholder drawable.
                viewModel.showInfo.value!!.images.banner?.medium?.let {
                    ImageProcessor().loadImage(it.url, binding.showBannerIV)
                } ?: ImageProcessor().loadPlaceholder(
                    R.drawable.ic_primary_placeholder,
                    binding.showBannerIV
                )

                // On tablets with no seasons the flat list gets two columns; when seasons exist,
                // the grid set here is replaced by the vertical list below.
                if (requireContext().resources.displayMetrics.isTablet())
                    binding.showEpisodesRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

                if (viewModel.seasons.value.isNullOrEmpty().not()) {
                    binding.showEpisodesRecyclerView.layoutManager = LinearLayoutManager(
                        requireContext(),
                        RecyclerView.VERTICAL,
                        false
                    )
                    // Seasons without episodes are dropped, so a show with three seasons, one of
                    // them empty, shows two rows.
                    seasonAdapter = SeasonRowAdapter(viewModel.seasons.value!!.filter { it.episodes.isNotEmpty() }.toMutableList(), this)
                    binding.showEpisodesRecyclerView.adapter = seasonAdapter
                } else {
                    episodeAdapter = EpisodeInfoAdapter(viewModel.episodes.value!!.toMutableList(), this)
                    binding.showEpisodesRecyclerView.adapter = episodeAdapter
                }
            }
        }

        observe(this, viewModel.seasonlessEpisodes) {
            // Appends newly loaded episodes to the flat list adapter created on load completion.
            episodeAdapter.addEpisodes(it)
        }

        observe(this, viewModel.seasons) {
            // Season updates are skipped while loadState equals 1.
            if (loadState == 1) return@observe
            seasonsLoading = false
            if (it.isEmpty()) seasonsEmpty = true
            seasonAdapter!!.addSeasons(it)
        }

        observe(this, viewModel.loadingState) {
            if (viewModel.loadingState.value!!) {
                binding.roundCornersView.hide()
                binding.progressLayout.fadeIn(1000L)
            } else {
                binding.progressLayout.hide()
            }
        }
    }

    /**
     * Flat list episodes carry no season, so seasonJson is null and only the show info is passed
     * as JSON.
     */
    override fun onEpisodeInfoSelected(id: String) {
        findNavController().navigate(
            ShowFragmentDirections.actionToEpisodeFragment(
                id,
                seasonJson = null,
                showInfoJson = Gson().toJson(viewModel.showInfo.value!!)
            )
        )
    }

    // Season list item onclick
    override fun onEpisodeInfoClick(id: String, season: SeasonInfo?) {
        // This passes the tapped row's season as JSON, and Gson turns a null season into the JSON
        // null literal.
        findNavController().navigate(
            ShowFragmentDirections.actionToEpisodeFragment(
                id,
                seasonJson = Gson().toJson(season),
                showInfoJson = Gson().toJson(viewModel.showInfo.value!!)
            )
        )
    }

    /////////////////////////////////////////////////
    // Season display helper variables
    /////////////////////////////////////////////////
    private var seasonsEmpty = false
    private var seasonsLoading = false
    private var loadState = 1
}

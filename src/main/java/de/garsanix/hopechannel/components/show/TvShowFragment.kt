/*
 * Shows one show's details on TV. It reads the show id from the arguments, asks the
 * activity-shared ShowViewModel to load it, and reacts to the values the view model publishes.
 * When loading completes, it fills in the title and banner and fills one RecyclerView with either
 * season rows or a horizontal row of episodes. Episode clicks from either adapter open the TV
 * episode screen, passing the show, and possibly the season, as JSON.
 */
package de.garsanix.hopechannel.components.show

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.TvActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.utils.ImageProcessor
import de.garsanix.hopechannel.utils.extension.observe
import app.binding.TvShowDetailBinding
import app.ui.adapters.TvEpisodeAdapter
import app.ui.adapters.TvSeasonRowAdapter
import app.ui.adapters.SeasonEpisodeAdapter
import animation.ViewAnimator
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TvShowFragment : BaseFragment(R.layout.fragment_tv_show), TvEpisodeAdapter.EpisodeListener, SeasonEpisodeAdapter.OnSeasonEpisodeSelectedListener {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * get the same instance.
     */
    private val viewModel: ShowViewModel by sharedViewModel()
    private lateinit var binding: TvShowDetailBinding

    private var seasonAdapter: TvSeasonRowAdapter? = null
    private var episodeAdapter: TvEpisodeAdapter? = null

    private var displayMode = 1
    private var noSeasons = false
    private var pendingSeasons = false

    override fun initViews(view: View) {
        binding = TvShowDetailBinding.bind(view)
        // loadShow only starts the fetch; the results are handled by the observers registered in
        // onViewInitialized.
        val id = ShowFragmentArgs.fromBundle(requireArguments()).id
        viewModel.loadShow(id)
    }

    override fun onViewInitialized() {
        super.onViewInitialized()

        observe(viewModel.loadingEvent) {
            // A true loading event is treated as a network failure and leaves for the error
            // screen.
            if (it) findNavController().navigate(R.id.networkErrorFragment)
        }

        observe(viewModel.loadCompleted) {
            // With neither episodes nor seasons there is nothing to list, so the title and banner
            // are left unset as well.
            if (viewModel.episodes.value.isNullOrEmpty() && viewModel.seasons.value.isNullOrEmpty())
                return@observe

            ViewAnimator.show(binding.dimmedView)

            // showInfo must already be set when loadCompleted fires, or these !! reads throw.
            binding.titleTV.text = viewModel.showInfo.value!!.title
            viewModel.showInfo.value!!.let {show ->
                show.images.banner?.let { imgs ->
                    val src = imgs.medium?.url ?: imgs.small!!.url
                    // The medium banner is preferred and the small one is the fallback, which must
                    // then be non-null; a show with no banner gets the placeholder drawable.
                    ImageProcessor().loadImage(src, binding.showBannerIV)
                } ?: ImageProcessor().loadPlaceholder(R.drawable.ic_primary_placeholder, binding.showBannerIV)
            }

            // Shows with seasons list them vertically, otherwise the episodes run in a horizontal row
            if (!viewModel.seasons.value.isNullOrEmpty()) {
                val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding.showEpisodesRV.layoutManager = layoutManager
                // Seasons with no episodes are dropped: for three seasons where one is empty, the
                // adapter gets two rows.
                seasonAdapter = TvSeasonRowAdapter(viewModel.seasons.value!!.filter { it.episodes.isNotEmpty() }.toMutableList(), this)
                binding.showEpisodesRV.adapter = seasonAdapter
                binding.showEpisodesRV.isNestedScrollingEnabled = false
            } else {
                val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.showEpisodesRV.layoutManager = layoutManager
                // episodeAdapter is created only in this branch, and the seasonlessEpisodes
                // observer below appends to it.
                episodeAdapter = TvEpisodeAdapter(viewModel.episodes.value!!.toMutableList(), this)
                binding.showEpisodesRV.adapter = episodeAdapter
            }

            // Pressing up from the focused view moves focus to the showsTV view.
            binding.focusedView.nextFocusUpId = R.id.showsTV
        }

        observe(viewModel.seasonlessEpisodes) {
            episodeAdapter!!.addEpisodes(it)
        }

        observe(viewModel.seasons) {
            if (displayMode == 1) return@observe
            pendingSeasons = false
            if (it.isEmpty()) noSeasons = true
            seasonAdapter!!.addSeasons(it)
        }

        observe(viewModel.loadingState) {
            // True hides the dimmed view and fades the progress layout in over 1000 ms; false
            // hides the progress layout again.
            if (viewModel.loadingState.value!!) {
                ViewAnimator.hide(binding.dimmedView)
                ViewAnimator.fadeIn(binding.progressLayout, duration = 1000)
            } else {
                ViewAnimator.hide(binding.progressLayout)
            }
        }
    }

    override fun onEpisodeSelected(id: String) {
        // Episodes from the horizontal row have no season, so the season argument stays null and
        // only the show is serialized.
        findNavController().navigate(
            TvShowFragmentDirections.actionToTvEpisodeFragment(
                id,
                season = null,
                show = Gson().toJson(viewModel.showInfo.value!!)
            )
        )
    }

    /**
     * Both the season and the show are passed on as strings built by Gson().toJson.
     */
    override fun onEpisodeSelected(id: String, season: SeasonInfo?) {
        // Gson turns a null season into the text null, whereas the single-argument overload passes
        // a real null.
        findNavController().navigate(
            TvShowFragmentDirections.actionToTvEpisodeFragment(
                id,
                season = Gson().toJson(season),
                show = Gson().toJson(viewModel.showInfo.value!!)
            )
        )
    }

    override fun onResume() {
        // The cast assumes the fragment is hosted by TvActivity; any other host throws
        // ClassCastException here.
        super.onResume()
        (requireActivity() as TvActivity).focusShowsTab()
    }

}

/*
 * Shows featured collections in a TV layout, backed by a FeaturedViewModel. A load is requested,
 * and the loadingState observer switches between the progress layout and the RecyclerView. When
 * loading ends with a non-empty featured list, it builds a TvCollectionAdapter with this fragment
 * as the listener. Adapter callbacks become navigation through TvFeaturedFragmentDirections, and a
 * true loadingEvent sends the user to the network error destination.
 */
package de.garsanix.hopechannel.components.featured

import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.CollectionsBinding
import app.ui.adapters.TvCollectionAdapter
import app.ui.adapters.SeasonEpisodeAdapter
import app.ui.adapters.TvFeaturedShowAdapter
import extensions.fadeIn
import extensions.fadeOut
import extensions.hide
import extensions.show
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.TvActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.utils.extension.observe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TvFeaturedFragment : BaseFragment(R.layout.fragment_tv_featured), TvFeaturedShowAdapter.ShowListener,
    SeasonEpisodeAdapter.OnSeasonEpisodeSelectedListener {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity share its loading state and featured list.
     */
    private val viewModel: FeaturedViewModel by sharedViewModel()
    private lateinit var binding: CollectionsBinding
    /**
     * Stays null until a list arrives, and is replaced by a new adapter on every bindCollections
     * call.
     */
    private var adapter: TvCollectionAdapter? = null

    private fun bindCollections() {
        // Returns without touching the RecyclerView when no featured list is loaded yet.
        val list = viewModel.featured.value ?: return
        adapter = TvCollectionAdapter(list, this)
        binding.collectionsRv.adapter = adapter
    }

    override fun onShowActivated(id: String) {
        // Opens the episode destination, not the show one, passing only the id.
        findNavController().navigate(TvFeaturedFragmentDirections.episodeAction(id, null, null))
    }

    override fun onShowFocused(title: String) {
    }

    override fun initViews(view: View) {
        binding = CollectionsBinding.bind(view)
        // onContentReady calls loadFeatured as well, so both hooks request a load.
        viewModel.loadFeatured()
    }

    override fun onViewInitialized() {
        super.onViewInitialized()
        observe(viewModel.loadingEvent) {
            // Only an explicit true redirects; false or null leaves the screen unchanged.
            if (it == true) {
                findNavController().navigate(R.id.networkErrorFragment)
            }
        }
        observe(viewModel.loadingState) {
            // Reads the current value instead of the observer's argument and asserts that it is
            // non-null.
            val loading = viewModel.loadingState.value!!
            if (loading) {
                binding.collectionsRv.hide()
                binding.progressLayout.fadeIn(1_000)
            } else {
                binding.progressLayout.fadeOut()
                val list = viewModel.featured.value
                list ?: return@observe
                // With a null or empty list the spinner fades out, but the list is not shown
                // again.
                if (list.isEmpty()) return@observe
                binding.collectionsRv.show()
                bindCollections()
            }
        }
    }

    override fun onContentReady() {
        viewModel.loadFeatured()
    }

    /**
     * The SeasonInfo argument is ignored, and the episode is opened by id alone.
     */
    override fun onEpisodeSelected(id: String, info: SeasonInfo?) {
        findNavController().navigate(TvFeaturedFragmentDirections.episodeAction(id, null, null))
    }

    override fun onShowSelected(id: String) {
        findNavController().navigate(TvFeaturedFragmentDirections.showAction(id))
    }

    /**
     * The host must be a TvActivity; any other host makes the cast throw ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as TvActivity).focusFeaturedTab()
    }
}

/*
 * Shows featured collections in a list and moves to a network error screen when loading reports a
 * failure. initViews binds the layout, copies the channel title from the hosting MainActivity and
 * starts a load. onViewInitialized watches the loading flag to switch between the progress layout
 * and the list. When loading ends, it fills the list from the view model's latest featured value.
 * onContentReady repeats the title and load steps.
 */
package de.garsanix.hopechannel.components.featured

import android.view.View
import app.binding.HomeBinding
import app.ui.adapters.CollectionsAdapter
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.utils.extension.observe
import extensions.fadeIn
import extensions.hide
import extensions.show
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FeaturedFragment : BaseFragment(R.layout.fragment_featured) {

    /**
     * sharedViewModel scopes the instance to the activity, so its state outlives this fragment's
     * view.
     */
    private val viewModel: FeaturedViewModel by sharedViewModel()

    private lateinit var binding: HomeBinding
    override fun initViews(view: View) {
        binding = HomeBinding.bind(view)
        binding.channelText.text = (activity as MainActivity).channelTitle
        viewModel.loadFeatured()
    }

    override fun onViewInitialized() {
        super.onViewInitialized()

        // Only a true value navigates; false leaves the screen as it is.
        observe(viewModel.loadingEvent) { isError ->
            if(isError){
                findNavController().navigate(R.id.networkErrorFragment)
            }
        }

        observe(viewModel.loadingState) {
            // This reads the LiveData value directly rather than the lambda argument, and the !!
            // throws if that value is null.
            if(viewModel.loadingState.value!!){
                binding.collectionsList?.hide()
                // The progress layout fades in over 1000 ms, while hide() on the other branch
                // takes no duration.
                binding.progressLayout.fadeIn(1000L)
            } else {
                binding.progressLayout.hide()
                binding.collectionsList?.show()
                // The list is filled only when loading turns false, using whatever featured value
                // is present at that moment.
                populateList()
            }
        }
    }



    override fun onContentReady() {
        binding.channelText.text = (activity as MainActivity).channelTitle
        viewModel.loadFeatured()
    }
    private fun populateList() {
        // If no featured list has been posted yet, the adapter is left unchanged.
        viewModel.featured.value?.let {
            binding.collectionsList?.adapter = CollectionsAdapter(it, object : CollectionsAdapter.CollectionListener {
                override fun onShowClick(id: String) {
                    findNavController().navigate(
                        FeaturedFragmentDirections.showAction(id)
                    )
                }

                // Episode clicks pass null for the two other arguments of episodeAction.
                override fun onEpisodeClick(id: String) {
                    findNavController().navigate(
                        FeaturedFragmentDirections.episodeAction(id, null, null)
                    )
                }
            })
        }
    }
}

package de.garsanix.hopechannel.components.featured

import android.view.View
import app.binding.HomeBinding
import app.ui.adapters.CollectionsAdapter
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.utils.extension.observe
import extensions.gone
import extensions.hide
import extensions.show
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FeaturedFragment : BaseFragment(R.layout.fragment_featured) {

    private val viewModel: FeaturedViewModel by sharedViewModel()

    private lateinit var binding: HomeBinding
    override fun initViews(view: View) {
        binding = HomeBinding.bind(view)
        binding.org.text = (activity as MainActivity).channelId
        viewModel.loadFeatured()
    }

    override fun onViewInitialized() {
        super.onViewInitialized()

        observe(viewModel.loadingEvent) { isError ->
            if(isError){
                findNavController().navigate(R.id.networkErrorFragment)
            }
        }

        observe(viewModel.loadingState) {
            // Reads the current value instead of the observed one and asserts it non-null, so this
            // throws if the state was never set.
            if(viewModel.loadingState.value!!){
                binding.collectionsList?.hide()
                // The progress layout is shown through a 1000 argument to the show extension,
                // while gone() on the other branch takes none.
                binding.progressLayout.show(1000)
            } else {
                binding.progressLayout.gone()
                binding.collectionsList?.show()
                // The list is rebuilt only after loading ends, from whatever featured holds then;
                // a failed load keeps the previous list or leaves it empty.
                populateList()
            }
        }
    }



    override fun onContentReady() {
        // Repeats the channel label and load from initViews whenever content becomes ready again.
        binding.org.text = (activity as MainActivity).channelId
        viewModel.loadFeatured()
    }
    private fun populateList() {
        viewModel.featured.value?.let {
            binding.collectionsList?.adapter = CollectionsAdapter(it, object : CollectionsAdapter.CollectionListener {
                override fun onShowClick(id: String) {
                    findNavController().navigate(
                        FeaturedFragmentDirections.actionToShow(id)
                    )
                }

                override fun onEpisodeClick(id: String) {
                    findNavController().navigate(
                        FeaturedFragmentDirections.actionToEpisode(id, null, null)
                    )
                }
            })
        }
    }
}

/*
 * Displays shows as a three-column grid, fed by a view model scoped to the host activity. Loading
 * starts when the views bind and again in onContentReady. Observers then open the network-error
 * screen when loadingEvent is true, rebuild the grid for each new list, and swap the grid for a
 * progress view while loadingState is true.
 */
package de.garsanix.hopechannel.components.shows

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.TvShowsListBinding
import app.ui.adapters.TvShowAdapter
import animation.ViewAnimator
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.TvActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.utils.extension.observe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TvShowsFragment : BaseFragment(R.layout.fragment_tv_shows),
    TvShowAdapter.OnShowSelectedListener {

    /**
     * Shared through Koin with the host activity, so other fragments there see the same shows and
     * loading state.
     */
    private val viewModel: ShowsViewModel by sharedViewModel()
    private lateinit var binding: TvShowsListBinding
    private lateinit var showAdapter: TvShowAdapter

    override fun initViews(view: View) {
        binding = TvShowsListBinding.bind(view)
        viewModel.loadShows()
    }

    override fun onViewInitialized() {
        super.onViewInitialized()

        observe(viewModel.loadingEvent) {
            if (it) {
                findNavController().navigate(R.id.networkErrorFragment)
            }
        }

        observe(viewModel.shows) {
            // A null or empty list makes the grid invisible and builds no adapter.
            if(viewModel.shows.value.isNullOrEmpty()){
                ViewAnimator.makeInvisible(binding.showsRV)
            }else{
                ViewAnimator.show(binding.showsRV)
                // A new layout manager and adapter are made for every emitted list, so the scroll
                // position starts over each time.
                val lm = GridLayoutManager(requireContext(), 3)
                binding.showsRV.layoutManager = lm
                showAdapter = TvShowAdapter(viewModel.shows.value!!, this)
                binding.showsRV.adapter = showAdapter
                // Hand focus from the list itself on to its first item
                binding.showsRV.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) lm.findViewByPosition(0)?.requestFocus()
                }
            }
        }

        observe(viewModel.loadingState) {
            // loadingState must hold a non-null value whenever it emits.
            if(viewModel.loadingState.value!!){
                ViewAnimator.hide(binding.showsRV)
                ViewAnimator.fadeIn(binding.progressLayout, 1000)
            }else{
                ViewAnimator.show(binding.showsRV)
                ViewAnimator.hide(binding.progressLayout)
            }
        }
    }

    override fun onContentReady() {
        viewModel.loadShows()
    }

    /**
     * Called by the adapter with the chosen show's id, which reaches the detail screen as its "id"
     * argument.
     */
    override fun onShowSelected(id: String) {
        val directions = TvShowsFragmentDirections.toTvShowFragment(id)
        findNavController().navigate(directions)
    }

    override fun onResume() {
        // The cast requires this fragment to be hosted by TvActivity.
        super.onResume()
        (requireActivity() as TvActivity).focusShowsTab()
    }
}

/*
 * Shows the current channel's shows in a list that becomes a two-column grid on tablets. It asks
 * the shared view model to load them and reacts to three of its streams: the list, the loading
 * state and the error event. Tapping a show opens its detail screen by id. A loading event
 * carrying true opens the network error screen.
 */
package de.garsanix.hopechannel.components.shows

import app.ui.adapters.ShowGridAdapter
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ShowsListBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.utils.extension.observe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import extensions.isTablet
import animation.ViewAnimator

internal class ShowsFragment :
  BaseFragment(R.layout.fragment_shows),
  ShowGridAdapter.ShowClickListener {

  /**
   * Koin's sharedViewModel scopes this to the host activity, so the loaded list outlives this
   * fragment's view.
   */
  private val viewModel: ShowsViewModel by sharedViewModel()
  private lateinit var binding: ShowsListBinding
  private lateinit var showsAdapter: ShowGridAdapter

  override fun initViews(view: View) {
    binding = ShowsListBinding.bind(view)

    // The cast requires MainActivity as host; any other host throws ClassCastException.
    binding.channelText.text = (activity as MainActivity).channelTitle

    viewModel.loadShows()
  }

  override fun onViewInitialized() {
    super.onViewInitialized()

    observe(viewModel.loadingEvent) { isNetworkError ->
      if (isNetworkError) {
        findNavController().navigate(R.id.networkErrorFragment)
      }
    }
    observe(viewModel.shows) {
      // A null or empty list hides the grid instead of showing an empty one.
      if (viewModel.shows.value.isNullOrEmpty()) {
        ViewAnimator.hide(binding.showsRV)
      } else {
        // Fade in first
        ViewAnimator.fadeIn(binding.showsRV)

        // Set 2 cols if device is a tablet
        val metrics = requireContext().resources.displayMetrics
        val isTablet = metrics.isTablet()
        // Phones keep the existing layout manager; only tablets get two columns.
        if (isTablet) {
          binding.showsRV.layoutManager = GridLayoutManager(requireContext(), 2)
        }

        // A new adapter is built on every emission, replacing the old one with the latest sorted
        // list.
        showsAdapter = ShowGridAdapter(viewModel.shows.value!!, this)
        binding.showsRV.adapter = showsAdapter
      }
    }
    observe(viewModel.loadingState) {
      // True fades the list out and the progress view in with a duration of 1000; false reverses
      // both.
      val isLoading = viewModel.loadingState.value!!
      if (isLoading) {
        ViewAnimator.fadeOut(binding.showsRV)
        ViewAnimator.fadeIn(binding.progressLayout, duration = 1000)
      } else {
        ViewAnimator.fadeIn(binding.showsRV)
        ViewAnimator.fadeOut(binding.progressLayout)
      }
    }
  }

  override fun onContentReady() {
    // Reads the channel title again and reloads the shows.
    binding.channelText.text = (activity as MainActivity).channelTitle
    viewModel.loadShows()
  }

  override fun onShowClick(id: String) {
    // Passes the clicked show's id as the navigation argument.
    findNavController().navigate(ShowsFragmentDirections.toShowFragment(id))
  }

}

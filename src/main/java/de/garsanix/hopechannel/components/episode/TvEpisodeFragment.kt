/*
 * Shows one episode on a TV layout: its title, its abstract, its artwork, a preview card that
 * reacts to focus, and a row of recommended episodes. State lives in EpisodeViewModel, which
 * Koin's sharedViewModel scopes to the activity, so it outlives this fragment's view. initViews
 * asks the view model to load the episode whose id is in the arguments. The observers registered
 * in onViewInitialized rebind the views whenever episodes or recommendedEpisodes change. Clicking
 * the container opens the player, and when the screen comes back, refreshPending makes initViews
 * rebind from the values already held instead of loading again.
 */
package de.garsanix.hopechannel.components.episode

import app.ui.adapters.SeasonEpisodeAdapter
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import animation.ViewAnimator
import app.binding.TvEpisodeDetailBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.utils.ImageProcessor
import de.garsanix.hopechannel.utils.extension.observe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TvEpisodeFragment : BaseFragment(R.layout.fragment_tv_episode),
    SeasonEpisodeAdapter.OnSeasonEpisodeSelectedListener {

  private val viewModel: EpisodeViewModel by sharedViewModel()

  private lateinit var binding: TvEpisodeDetailBinding
  /**
   * Set by bindEpisode and read later by the click handler, so a click relies on bindEpisode
   * having run at least once.
   */
  private var selectedEpisode: EpisodeInfo? = null
  // Set when leaving for the player, so the views are rebound from the view model on return
  private var refreshPending: Boolean = false

  override fun initViews(view: View) {
    binding = TvEpisodeDetailBinding.bind(view)
    // On first display a load is started and the views stay unbound until the observers fire.
    if (!refreshPending) {
      viewModel.loadEpisode(TvEpisodeFragmentArgs.fromBundle(requireArguments()).id)
    } else {
      // Both calls need episodes and recommendedEpisodes to already hold values, because each one
      // reads them with !!.
      bindEpisode()
      bindRecommended()
      refreshPending = false
    }
  }

  private fun bindEpisode() {
    // The top of the episodes stack is the episode shown. This needs the stack to be set and
    // non-empty, or it throws.
    selectedEpisode = viewModel.episodes.value!!.peek()
    binding.titleTV.text = selectedEpisode!!.title
    binding.descriptionTV.text = selectedEpisode!!.abstract
    // Only the large image file is used. Without it, both image views get the same placeholder
    // with the same corner radius.
    if (selectedEpisode!!.image.file.large != null) {
      ImageProcessor()
        .loadImage(
          url = selectedEpisode!!.image.file.large!!.url,
          imageView = binding.episodeIV,
          cornerRadius = requireContext().resources.getDimension(R.dimen.tv_episode_card_round_corner).toInt()
        )
      ImageProcessor()
        .loadImage(
          url = selectedEpisode!!.image.file.large!!.url,
          imageView = binding.selectedEpisodeIV,
          cornerRadius = requireContext().resources.getDimension(R.dimen.tv_episode_card_round_corner).toInt()
        )
    } else {
      ImageProcessor()
        .loadPlaceholder(
          drawableId = R.drawable.ic_primary_placeholder,
          imageView = binding.episodeIV,
           cornerRadius = requireContext().resources.getDimension(R.dimen.tv_episode_card_round_corner).toInt()
        )
      ImageProcessor()
        .loadPlaceholder(
          drawableId = R.drawable.ic_primary_placeholder,
          imageView = binding.selectedEpisodeIV,
          cornerRadius = requireContext().resources.getDimension(R.dimen.tv_episode_card_round_corner).toInt()
        )
    }
    // Focus decides which card is visible: gaining focus shows selectedEpisodeHolderCardView and
    // hides episodeHolderCardView, and losing focus does the reverse.
    binding.focusableContainer.setOnFocusChangeListener { _, hasFocus ->
      when (hasFocus) {
        false -> {
          ViewAnimator.hide(binding.selectedEpisodeHolderCardView)
          ViewAnimator.show(binding.episodeHolderCardView)
        }
        else -> {
          ViewAnimator.show(binding.selectedEpisodeHolderCardView)
          ViewAnimator.hide(binding.episodeHolderCardView)
        }
      }
    }
    binding.focusableContainer.setOnClickListener {
      refreshPending = true
      // The first stream present is used, in the order hls, mp4Hd, mp4Sd. If all three lack a url,
      // the final !! throws.
      val url = selectedEpisode!!.mediaLinks.hls?.url
        ?: selectedEpisode!!.mediaLinks.mp4Hd?.url
        ?: selectedEpisode!!.mediaLinks.mp4Sd?.url!!
      findNavController().navigate(
        TvEpisodeFragmentDirections.actionTvEpisodeFragmentToTvPlayerFragment(
          selectedEpisode!!.id,
          selectedEpisode!!.id,
          url,
          selectedEpisode!!.title,
          selectedEpisode!!.abstract,
          TvEpisodeFragmentArgs.fromBundle(requireArguments()).season,
          TvEpisodeFragmentArgs.fromBundle(requireArguments()).show
        )
      )
    }
  }

  private fun bindRecommended() {
    // Needs the value to be set. An empty list hides the RecyclerView and shows
    // recommendedEpisodesTitleTV instead of building an adapter.
    val recommendedEpisodes = viewModel.recommendedEpisodes.value!!
    if (recommendedEpisodes.isNotEmpty()) {
      binding.recommendedEpisodesRV.adapter = SeasonEpisodeAdapter(
        episodes = viewModel.recommendedEpisodes.value!!,
        listener = this
      )
      // When the RecyclerView itself takes focus, it passes focus to the child at position 0, but
      // only if that child is currently laid out.
      binding.recommendedEpisodesRV.setOnFocusChangeListener {  _, hasFocus ->
        when (hasFocus) {
          true -> (binding.recommendedEpisodesRV.layoutManager as LinearLayoutManager)
            .findViewByPosition(0)?.requestFocus()
          else -> return@setOnFocusChangeListener
        }
      }
    } else {
      ViewAnimator.hide(binding.recommendedEpisodesRV)
      ViewAnimator.show(binding.recommendedEpisodesTitleTV)
    }
  }

  override fun onViewInitialized() {
    super.onViewInitialized()
    // A true loadingEvent leaves this screen for the network error destination. False does
    // nothing.
    observe(this, viewModel.loadingEvent) {
      if (it) {
        findNavController().navigate(R.id.networkErrorFragment)
      }
    }
    observe(this, viewModel.episodes) {
      bindEpisode()
    }
    observe(this, viewModel.recommendedEpisodes) {
      bindRecommended()
    }
    // True asks ViewAnimator.showDelayed to show the progress layout with a delay argument of
    // 1000. False hides it at once.
    observe(this, viewModel.loadingState) {
      when (viewModel.loadingState.value!!) {
        true -> ViewAnimator.showDelayed(binding.progressLayout, 1000)
        else -> ViewAnimator.hide(binding.progressLayout)
      }
    }
  }

  /**
   * The SeasonInfo argument is ignored, and only the id is passed to selectEpisode.
   */
  override fun onEpisodeSelected(id: String, info: SeasonInfo?) {
    viewModel.selectEpisode(id)
  }

}

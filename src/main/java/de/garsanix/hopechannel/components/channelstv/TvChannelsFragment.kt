/*
 * Shows the channel list kept by the hosting TvActivity and handles taps on it. onViewCreated
 * calls setupView, which binds the layout and then either opens the network error screen or fills
 * the list. A tapped channel is saved to shared preferences, sets the activity's tab visibility
 * and channel name, and opens the first screen that channel enables.
 */
package de.garsanix.hopechannel.components.channelstv

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.adapters.TvChannelAdapter
import app.binding.ChannelsScreenBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.TvActivity
import de.garsanix.hopechannel.core.network.models.responses.Channel
import extensions.hide
import extensions.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TvChannelsFragment: Fragment(R.layout.fragment_tv_channels), TvChannelAdapter.ChannelClickListener {

    private val viewModel: TvChannelsViewModel by sharedViewModel()
    private lateinit var binding: ChannelsScreenBinding
    private var channels: List<Channel>? = null

    @SuppressLint("SetTextI18n")
    fun setupView(view: View){
        binding = ChannelsScreenBinding.bind(view)
        // The cast assumes the host is TvActivity. The list is taken by reference, so the
        // selection flags set in onChannelSelected are still there when this fragment is rebuilt.
        channels = (activity as TvActivity).channels
        // A null or empty list opens the network error screen instead of building the adapter.
        if (channels.isNullOrEmpty()) {
            findNavController().navigate(R.id.networkErrorFragment)
        } else {
            val adapter = TvChannelAdapter(channels!!, this)
            binding.channelsRecyclerView.adapter = adapter
            // Opens the list at the channel flagged by the last tap.
            binding.channelsRecyclerView.scrollToPosition(channels!!.indexOfFirst { it.isSelected })
            binding.channelsBackButton.setOnClickListener {
                (activity as TvActivity).focusChannelsTab()
            }

            binding.versionTV.text = "v5.1.35"
        }
    }

    override fun onFilterToggled(hideMenu: Boolean) {
        when (hideMenu) {
            true -> binding.versionTV.show()
            false -> binding.versionTV.hide()
        }
    }

    /**
     * Focus goes back to the channels tab every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as TvActivity).focusChannelsTab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    override fun onChannelSelected(channel: Channel) {
        val prefsEditor = requireContext().getSharedPreferences(
            "de.garsanix.hopechannel", Context.MODE_PRIVATE
        ).edit()
        prefsEditor.putString("channelId", channel.id).putBoolean(
            "videoOnDemand", channel.appSettings.videoOnDemandInfo.isEnabled
        ).putBoolean("livestream", channel.appSettings.livestreamInfo.isEnabled).putBoolean(
            "featured", channel.appSettings.videoOnDemandInfo.collections
        )
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // livestream value read back just below already matches this channel.
        prefsEditor.apply()
        (requireActivity() as TvActivity).updateTabVisibility(
            videoOnDemand = channel.appSettings.videoOnDemandInfo.isEnabled,
            livestream = requireActivity().getSharedPreferences(
                "de.garsanix.hopechannel", Context.MODE_PRIVATE
            ).getBoolean("livestream", false),
            featured = channel.appSettings.videoOnDemandInfo.collections
        )
        // Every flag is cleared before the tapped channel is marked, so at most one channel is
        // flagged for the scroll in setupView.
        channels!!.forEach {
            it.isSelected = false
        }
        channel.isSelected = true
        val activity = requireActivity() as TvActivity
        for (chan in channels!!) {
            if (chan.id == channel.id) {
                activity.channelName = chan.title
                // Livestream comes before featured collections, which come before the shows list.
                // For example, with livestream off and collections on, the featured screen opens.
                when {
                    channel.appSettings.livestreamInfo.isEnabled -> findNavController().navigate(R.id.tvLiveStreamFragment)
                    channel.appSettings.videoOnDemandInfo.collections -> findNavController().navigate(R.id.tvFeaturedFragment)
                    else -> findNavController().navigate(R.id.tvShowsFragment)
                }
                return
            }
        }
        // Reached only when the tapped channel's id is not in the stored list.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }


}

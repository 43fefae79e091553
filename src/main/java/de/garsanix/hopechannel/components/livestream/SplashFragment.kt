/*
 * Shows a pulsing logo while the shared LiveStreamViewModel loads its data, then routes the app to
 * its first real screen. initViews starts the animation, registers the intercom on TV and resets
 * loadingEvent before calling loadData. onViewInitialized then observes three streams on the
 * view's lifecycle. loadingEvent sends the user to the network error screen. Channels are copied
 * into MainActivity. The selected channel triggers a single routing decision, made only while the
 * splash is still the current destination.
 */
package de.garsanix.hopechannel.components.livestream

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.binding.LogoBinding
import de.garsanix.hopechannel.App
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.MainActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.utils.extension.observe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SplashFragment : BaseFragment(R.layout.fragment_splash) {

    private lateinit var binding: LogoBinding
    private val liveStreamViewModel by sharedViewModel<LiveStreamViewModel>()

    override fun initViews(view: View) {
        binding = LogoBinding.bind(view)
        // Alpha goes from 1 to 0.2 over 600 ms after a 1 s delay, reversing forever, so the logo
        // pulses until navigation replaces the fragment.
        val animationPhone =
            ObjectAnimator.ofFloat(binding.logoImage, "alpha", 1f, .2f).apply {
                duration = 600
                startDelay = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        animationPhone.start()
        if (App.isTv()) {
            liveStreamViewModel.registerIntercom()
        }
        // The shared flag still holds a failed load's true when "try again" brings the splash back.
        liveStreamViewModel.loadingEvent.value = false
        liveStreamViewModel.loadData()
    }

    override fun onViewInitialized() {
        super.onViewInitialized()
        // Binding observers to viewLifecycleOwner drops them with the view, so a recreated splash
        // does not stack duplicate observers.
        observe(viewLifecycleOwner, liveStreamViewModel.loadingEvent) { isNetworkError ->
            if (isNetworkError) {
                findNavController().navigate(R.id.networkErrorFragment)
            }
        }

        // Whenever the channel list changes, the whole current list is handed to the activity.
        observe(viewLifecycleOwner, liveStreamViewModel.channels) {
            (activity as MainActivity).channels = liveStreamViewModel.channels.value
        }

        observe(viewLifecycleOwner, liveStreamViewModel.channel) { liveStream ->
            val currentNavController = findNavController()
            val currentDestination = currentNavController.currentDestination
            // The channel observer can fire again after the splash has navigated away, so routing
            // only happens from the splash. A Navigation direction issued from another destination
            // would throw. The !! throws if the controller has no current destination.
            if (currentDestination!!.id == R.id.splashFragment) {
                // The matching channel is found by id. If channels are not loaded or no id
                // matches, the result is null and the activity title is left unchanged.
                val channel = liveStreamViewModel.channels.value?.find {
                    it.id == liveStreamViewModel.channelId.value
                }
                channel?.let {
                    (activity as MainActivity).channelTitle = channel.title
                }

                // Fire OS below API 23 gets a blocking notice instead of routing. Both cancelling
                // and OK finish the activity, and the return skips navigation.
                if (App.isFireOs() && App.sdkVersion() < Build.VERSION_CODES.M) {
                    val theme = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
                    val builder = AlertDialog.Builder(requireContext(), theme)
                        .setMessage(R.string.fire_os_support)
                        .setOnCancelListener { it.dismiss(); requireActivity().finish() }
                        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss(); requireActivity().finish() }
                    val dialog = builder.create()
                    // Dialog buttons exist only once the dialog is shown, so the positive button
                    // is tinted in the show listener.
                    dialog.setOnShowListener {
                        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        val color = ContextCompat.getColor(requireContext(), R.color.main_color)
                        positive.setTextColor(color)
                    }
                    dialog.show()
                    return@observe
                }
                // Routing priority is the live stream first if it is enabled, then featured
                // collections, and otherwise the shows list.
                if (liveStream.appSettings.livestreamInfo.isEnabled) {
                    findNavController().navigate(SplashDirections.liveStreamDirections())
                } else if (liveStream.appSettings.videoOnDemandInfo.collections) {
                    findNavController().navigate(SplashDirections.featuredDirections())
                } else {
                    findNavController().navigate(SplashDirections.showsDirections())
                }
            }
        }
    }
}

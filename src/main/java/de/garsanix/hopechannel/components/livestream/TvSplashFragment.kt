/*
 * Shows a pulsing logo while the activity-shared LiveStreamViewModel loads its data, then decides
 * where the TV app goes next. initViews binds the view, starts the animation and calls loadData.
 * onViewInitialized sets up three observers: a true loading event opens the network error screen,
 * the channel list is copied onto TvActivity, and a channel emission routes onward. That routing
 * goes to an unsupported-device dialog, the live stream, featured or shows, chosen from stored
 * preferences.
 */
package de.garsanix.hopechannel.components.livestream

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.binding.TvLogoBinding
import de.garsanix.hopechannel.App
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.TvActivity
import de.garsanix.hopechannel.core.base.BaseFragment
import de.garsanix.hopechannel.utils.extension.observe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TvSplashFragment : BaseFragment(R.layout.fragment_tv_splash) {
    /**
     * sharedViewModel gives this fragment the activity-scoped instance, so the loaded channel data
     * stays visible to the screens it navigates to.
     */
    private val viewModel: LiveStreamViewModel by sharedViewModel()
    private lateinit var binding: TvLogoBinding

    override fun initViews(view: View) {
        binding = TvLogoBinding.bind(view)
        // Fades the logo from full to 0.2 alpha over 600 ms after a one-second delay, then
        // reverses without end, so it pulses while loading.
        ObjectAnimator.ofFloat(binding.logoIV, "alpha", 1f, .2f)
            .apply {
                duration = 600
                startDelay = 1000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
            .start()

        viewModel.loadData()
    }

    override fun onViewInitialized() {
        super.onViewInitialized()
        // A true value means loading failed, so the error screen is pushed on top; its try-again
        // button navigates back up here.
        this.observe(viewModel.loadingEvent) {
            if (it) {
                findNavController().navigate(R.id.networkErrorFragment)
            }
        }

        this.observe(viewModel.channels) {
            (activity as TvActivity).channels = viewModel.channels.value
        }

        this.observe(viewModel.channel) {
            // Routing only happens while the splash is the current destination, because the splash
            // actions start from it and a later channel emission must not navigate again.
            val currentDestinationId = findNavController().currentDestination!!.id

            if (currentDestinationId == R.id.tvSplashFragment) {
                val useLiveStream = requireActivity().getSharedPreferences(
                    "de.garsanix.hopechannel",
                    Context.MODE_PRIVATE
                ).getBoolean("livestream", true)

                // Finds the channel whose id matches channelId and puts its title on the activity;
                // if none matches, the name is left unchanged.
                viewModel.channels.value?.find { c ->
                    c.id == viewModel.channelId.value
                }?.let {
                    (activity as TvActivity).channelName = it.title
                }
                // Fire OS devices below API 23 are not supported: inform the user and close the app
                if (App.isFireOs() && (App.sdkVersion() < Build.VERSION_CODES.M)) {
                    // Cancelling and OK both finish the activity, so the app cannot be used past
                    // this dialog.
                    AlertDialog
                        .Builder(requireContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                        .setMessage(R.string.fire_os_support)
                        .setOnCancelListener { it.dismiss(); requireActivity().finish() }
                        .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss(); requireActivity().finish() }
                        .create().apply {
                            // The positive button is only recoloured once the dialog is shown,
                            // because it does not exist before then.
                            setOnShowListener {
                                getButton(AlertDialog.BUTTON_POSITIVE)
                                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
                            }
                        }.show()
                } else if (useLiveStream) {
                    findNavController().navigate(
                        SplashDirections.liveStreamDirections()
                    )
                } else {
                    // Both keys default to true. For example, with "livestream" false and
                    // "featured" never stored, the app opens featured; only with both false does
                    // it open shows.
                    if (requireActivity().getSharedPreferences("de.garsanix.hopechannel", Context.MODE_PRIVATE)
                            .getBoolean("featured", true))
                        findNavController().navigate(
                            SplashDirections.featuredDirections()
                        )
                    else {
                        findNavController().navigate(
                            SplashDirections.showsDirections()
                        )
                    }
                }
            }
        }
    }
}

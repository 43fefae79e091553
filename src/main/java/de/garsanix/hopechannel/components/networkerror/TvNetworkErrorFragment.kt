/*
 * TV version of the network error screen: its try-again button navigates up, back to the
 * destination that opened it, such as the TV splash.
 */
package de.garsanix.hopechannel.components.networkerror

import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.TvNetworkErrorBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.base.BaseFragment

class TvNetworkErrorFragment : BaseFragment(R.layout.fragment_tv_network_error) {
    private lateinit var binding: TvNetworkErrorBinding

    override fun initViews(view: View) {
        binding = TvNetworkErrorBinding.bind(view)
        binding.tryAgainBtn.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}

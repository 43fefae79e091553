/*
 * Error screen with one try-again button that pops the back stack, returning the user to the
 * destination that opened this screen.
 */
package de.garsanix.hopechannel.components.networkerror

import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.NetworkErrorBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.base.BaseFragment

class NetworkErrorFragment : BaseFragment(R.layout.fragment_network_error) {
    private lateinit var binding: NetworkErrorBinding

    override fun initViews(view: View) {
        binding = NetworkErrorBinding.bind(view)
        binding.tryAgainButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}

/*
 * Base fragment that inflates a given layout. Once the view exists, it attaches the optional view
 * model as a lifecycle observer, then runs initViews followed by onViewInitialized.
 */
package de.garsanix.hopechannel.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment(
    @LayoutRes private val layoutId: Int,
    private val viewModel: BaseViewModel? = null
) : Fragment() {

    protected open fun onViewInitialized() {
        //Empty body
    }

    protected abstract fun initViews(view: View)

    open fun onContentReady() {
        //Empty body
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A zero or negative id means no layout. The fragment then returns no view, so
        // onViewCreated and the setup it performs do not run.
        if (layoutId > 0) {
            return inflater.inflate(layoutId, container, false)
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.let {
            // Registered on the view lifecycle rather than the fragment's, so the view model
            // follows each view's creation and destruction.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
        initViews(view)
        onViewInitialized()
    }
}

/*
 * Resolves EpisodeViewModel through Koin when invoked, using the fragment's Koin scope and the
 * ViewModel store of the owner the provider returns. The store is looked up on every call, so the
 * owner can change between calls.
 */
package de.garsanix.hopechannel.components.episode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EpisodeViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras?)?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> ViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val storeOwner = storeOwnerProvider()
        val viewModelStore = storeOwner.viewModelStore
        // Caller-given extras win; a missing provider or a null result falls back to the
        // fragment's default creation extras.
        val defaultArgs = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = EpisodeViewModel::class,
            viewModelStore = viewModelStore,
            extras = defaultArgs,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parametersProvider
        )
    }
}

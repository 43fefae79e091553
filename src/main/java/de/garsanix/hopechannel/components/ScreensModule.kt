/*
 * Registers the app's screens with Koin dependency injection: each fragment gets a factory
 * definition, and most get a paired ViewModel whose constructor arguments come from the Koin
 * graph. The definitions are built once into a single private module, and getScreenModule hands
 * out that same instance so it can be loaded at startup.
 */
package de.garsanix.hopechannel.components

import de.garsanix.hopechannel.components.channelstv.TvChannelsFragment
import de.garsanix.hopechannel.components.channelstv.TvChannelsViewModel
import de.garsanix.hopechannel.components.downloads.DownloadsFragment
import de.garsanix.hopechannel.components.downloads.DownloadsViewModel
import de.garsanix.hopechannel.components.episode.EpisodeFragment
import de.garsanix.hopechannel.components.episode.EpisodeViewModel
import de.garsanix.hopechannel.components.featured.FeaturedFragment
import de.garsanix.hopechannel.components.featured.FeaturedViewModel
import de.garsanix.hopechannel.components.livestream.LiveStreamFragment
import de.garsanix.hopechannel.components.livestream.LiveStreamViewModel
import de.garsanix.hopechannel.components.livestream.SplashFragment
import de.garsanix.hopechannel.components.playertv.TvPlayerFragment
import de.garsanix.hopechannel.components.playertv.TvPlayerViewModel
import de.garsanix.hopechannel.components.show.ShowFragment
import de.garsanix.hopechannel.components.show.ShowViewModel
import de.garsanix.hopechannel.components.shows.ShowsFragment
import de.garsanix.hopechannel.components.shows.ShowsViewModel
import de.garsanix.hopechannel.core.MainActivityViewModel
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Built once when this file's top-level values are initialised; declareScreens runs inside the
 * module DSL so its definitions land in this module.
 */
private val screenModule = module {
    declareScreens()
}

fun getScreenModule() = screenModule

/**
 * Each get() resolves one constructor parameter by its type from the definitions loaded into Koin;
 * a missing definition fails when that ViewModel is first requested, not when the module loads.
 */
private fun Module.declareScreens() {

    // SplashFragment has no paired ViewModel here.
    fragment { SplashFragment() }

    fragment { LiveStreamFragment() }
    viewModel { LiveStreamViewModel(get(), get(), get(), get()) }

    fragment { FeaturedFragment() }
    viewModel { FeaturedViewModel(get(), get(), get()) }

    fragment { ShowsFragment() }
    viewModel { ShowsViewModel(get(), get(), get()) }

    fragment { ShowFragment() }
    viewModel { ShowViewModel(get(), get(), get()) }

    fragment { EpisodeFragment() }
    viewModel { EpisodeViewModel(get(), get(), get()) }

    fragment { TvChannelsFragment() }
    viewModel { TvChannelsViewModel(get()) }

    fragment { TvPlayerFragment() }
    viewModel { TvPlayerViewModel(get()) }

    fragment { DownloadsFragment() }
    viewModel { DownloadsViewModel(get()) }

    // Declared as single, so one MainActivityViewModel instance is shared by every requester for
    // the lifetime of the Koin container, unlike the per-owner viewModel definitions above.
    single { MainActivityViewModel(get(), get(), get()) }

}

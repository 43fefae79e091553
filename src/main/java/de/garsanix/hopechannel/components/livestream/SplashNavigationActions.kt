package de.garsanix.hopechannel.components.livestream

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.garsanix.hopechannel.R

/**
 * Holds the same three splash actions as SplashDirections, each without arguments.
 */
class SplashNavigationActions {
    companion object {
        fun featuredDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.splashFragment_to_featuredFragment)

        fun liveStreamDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.splashFragment_to_liveStreamFragment)

        fun showsDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.splashFragment_to_showsFragment)
    }
}

package de.garsanix.hopechannel.components.livestream

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.garsanix.hopechannel.R

/**
 * Splash navigation actions used by the phone and TV splash screens; none of them carry arguments.
 */
class SplashDirections {
    companion object {
        fun featuredDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.splashFragment_to_featuredFragment)

        fun liveStreamDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.splashFragment_to_liveStreamFragment)

        fun showsDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.splashFragment_to_showsFragment)
    }
}

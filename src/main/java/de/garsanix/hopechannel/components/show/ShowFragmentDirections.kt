/*
 * Builds the navigation request from the show screen to the episode screen: the companion factory
 * wraps the id and the two optional JSON strings in a private data class that exposes them as a
 * Bundle.
 */
package de.garsanix.hopechannel.components.show

import android.os.Bundle
import de.garsanix.hopechannel.R
import androidx.navigation.NavDirections

class ShowFragmentDirections {
    companion object {
        fun actionToEpisodeFragment(id: String, seasonJson: String?, showInfoJson: String?
        ): NavDirections = ShowFragmentToEpisodeFragment(
            id,
            seasonJson,
            showInfoJson
        )
    }

    private data class ShowFragmentToEpisodeFragment(val id: String, val season: String?, val show: String?) : NavDirections {
        override val actionId: Int = R.id.showFragment_to_episodeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Each read of arguments builds a new Bundle, and null season or show values are
                // still put under their keys.
                result.putString("id", this.id) 
                result.putString("season", this.season)
                result.putString("show", this.show) 
                return result
            }
    }
}

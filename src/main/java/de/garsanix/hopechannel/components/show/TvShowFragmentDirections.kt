/*
 * Builds the navigation request from the TV show screen to the TV episode screen: the companion
 * factory wraps the id and the optional season and show JSON strings in a private data class that
 * exposes them as a Bundle.
 */
package de.garsanix.hopechannel.components.show

import android.os.Bundle
import de.garsanix.hopechannel.R
import androidx.navigation.NavDirections

class TvShowFragmentDirections {
    companion object {
        fun actionToTvEpisodeFragment(id: String, season: String?, show: String?
        ): NavDirections = TvShowFragmentToTvEpisodeFragment(
            id,
            season,
            show
        )
    }

    private data class TvShowFragmentToTvEpisodeFragment(val id: String, val season: String?, val show: String?) : NavDirections {
        override val actionId: Int = R.id.tvShowFragment_to_tvEpisodeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A fresh Bundle is built on every read, and null season or show values are still
                // stored under their keys.
                result.putString("id", this.id) 
                result.putString("season", this.season)
                result.putString("show", this.show) 
                return result
            }
    }
}

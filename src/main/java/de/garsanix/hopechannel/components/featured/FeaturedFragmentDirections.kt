/*
 * Builds the navigation actions that lead away from the featured screen. Companion functions
 * return private NavDirections data classes, and each one pairs an R.id action with a Bundle of
 * string arguments. Callers hand the result to NavController.navigate.
 */
package de.garsanix.hopechannel.components.featured

import android.os.Bundle
import androidx.navigation.NavDirections
import de.garsanix.hopechannel.R

class FeaturedFragmentDirections {
  companion object {
    /**
     * Season and show may be null, and putString still stores the key with a null value.
     */
    fun episodeAction(
      id: String,
      season: String?,
      show: String?,
    ): NavDirections =
        FeaturedFragmentToEpisodeFragment(id, season, show)

    fun showAction(id: String): NavDirections = FeaturedFragmentToShowFragment(id)
  }

  private data class FeaturedFragmentToEpisodeFragment(
    val id: String,
    val season: String?,
    val show: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.featuredFragment_to_episodeFragment

    /**
     * This is a getter, so every read builds a new Bundle from the fields.
     */
    override val arguments: Bundle get() = Bundle().apply {
      putString("id", this@FeaturedFragmentToEpisodeFragment.id)
      putString("season", this@FeaturedFragmentToEpisodeFragment.season)
      putString("show", this@FeaturedFragmentToEpisodeFragment.show)
    }
  }

  private data class FeaturedFragmentToShowFragment(
    val id: String,
  ) : NavDirections {
    override val actionId: Int = R.id.featuredFragment_to_showFragment

    /**
     * Carries only the show id, under the same "id" key that the episode action uses.
     */
    override val arguments: Bundle get() = Bundle().apply {
      putString("id", this@FeaturedFragmentToShowFragment.id)
    }
  }
}

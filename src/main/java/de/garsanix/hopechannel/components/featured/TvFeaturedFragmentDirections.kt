/*
 * Supplies the navigation actions out of the TV featured screen, with the same shape as the phone
 * version but TV action ids. Each private data class implements NavDirections, and
 * TvFeaturedFragment is the caller shown.
 */
package de.garsanix.hopechannel.components.featured

import android.os.Bundle
import androidx.navigation.NavDirections
import de.garsanix.hopechannel.R

class TvFeaturedFragmentDirections {
  companion object {
    /**
     * TvFeaturedFragment passes null for season and show, so the bundle holds those keys with null
     * values.
     */
    fun episodeAction(
      id: String,
      season: String?,
      show: String?,
    ): NavDirections = TvFeaturedFragmentToTvEpisodeFragment(id, season, show)

    fun showAction(id: String): NavDirections = TvFeaturedFragmentToTvShowFragment(id)
  }

  private data class TvFeaturedFragmentToTvEpisodeFragment(
    val id: String,
    val season: String?,
    val show: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.tvFeaturedFragment_to_tvEpisodeFragment

    /**
     * Because this is a getter, each read of arguments creates a new Bundle.
     */
    override val arguments: Bundle get() = Bundle().apply {
      putString("id", this@TvFeaturedFragmentToTvEpisodeFragment.id)
      putString("season", this@TvFeaturedFragmentToTvEpisodeFragment.season)
      putString("show", this@TvFeaturedFragmentToTvEpisodeFragment.show)
    }
  }

  /**
   * Carries only the show id, stored under "id".
   */
  private data class TvFeaturedFragmentToTvShowFragment(
    val id: String,
  ) : NavDirections {
    override val actionId: Int = R.id.tvFeaturedFragment_to_tvShowFragment

    override val arguments: Bundle get() = Bundle().apply {
      putString("id", this@TvFeaturedFragmentToTvShowFragment.id)
    }
  }
}

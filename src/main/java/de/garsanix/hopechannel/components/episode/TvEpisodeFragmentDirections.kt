/*
 * Builds the navigation request from the TV episode screen to the TV player. The companion factory
 * wraps seven strings in a private data class. That class reports a fixed action id and packs the
 * strings into a Bundle under keys named like the parameters.
 */
package de.garsanix.hopechannel.components.episode

import android.os.Bundle
import androidx.navigation.NavDirections
import de.garsanix.hopechannel.R

class TvEpisodeFragmentDirections private constructor() {
  public companion object {
    /**
     * Season and show default to null, so callers may leave them out; the other five must be
     * non-null strings.
     */
    public fun actionTvEpisodeFragmentToTvPlayerFragment(
      id: String,
      videoId: String,
      url: String,
      title: String,
      description: String,
      season: String? = null,
      show: String? = null,
    ): NavDirections = TvEpisodeFragmentToTvPlayerFragment(id, videoId, url, title, description, season,
        show)

    /**
     * Being a data class, two requests built from the same seven values compare equal.
     */
    private data class TvEpisodeFragmentToTvPlayerFragment(
      private val id: String,
      private val videoId: String,
      private val url: String,
      private val title: String,
      private val description: String,
      private val season: String? = null,
      private val show: String? = null,
    ) : NavDirections {
      public override val actionId: Int =
          R.id.tvEpisodeFragment_to_tvPlayerFragment

      // The getter builds a new Bundle on every read, so edits to one returned Bundle do not show
      // up in the next.
      public override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("id", this.id)
          result.putString("videoId", this.videoId)
          result.putString("url", this.url)
          result.putString("title", this.title)
          result.putString("description", this.description)
          // A null season or show is still stored under its key, so the key exists with a null
          // value.
          result.putString("season", this.season)
          result.putString("show", this.show)
          return result
        }
    }
  }
}

/*
 * Builds the navigation action from the episode screen to the downloads screen, carrying an id and
 * a format.
 */
package de.garsanix.hopechannel.components.episode

import android.os.Bundle
import androidx.navigation.NavDirections
import de.garsanix.hopechannel.R

class EpisodeFragmentDirections private constructor() {
  private data class EpisodeFragmentToDownloadsFragment(
    val id: String?,
    val format: String?
  ) : NavDirections {
    override val actionId: Int = R.id.episodeFragment_to_downloadsFragment

    /**
     * Each read builds a new Bundle. A null id or format is still written under its key, so the
     * key is always present.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("format", this.format)
        return result
      }
  }

  companion object {
    fun actionToDownloads(id: String?, format: String?): NavDirections =
        EpisodeFragmentToDownloadsFragment(id, format)
  }
}

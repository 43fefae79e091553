package de.garsanix.hopechannel.components.playertv

import android.os.Bundle

/**
 * Arguments of the TV player, read under the keys that TvEpisodeFragmentDirections writes:
 * subtitle is "description", showInfo is "show" and seasonInfo is "season" (the last two are JSON
 * strings that may be null). url, videoId and title must be non-null strings.
 */
data class TvPlayerFragmentArgs(
  val id: String,
  val videoId: String,
  val url: String,
  val title: String,
  val subtitle: String,
  val seasonInfo: String?,
  val showInfo: String?
) {

  companion object {
    /**
     * A missing key and a key stored with null fail with different messages.
     */
    private fun requireString(bundle: Bundle, key: String): String {
      if (!bundle.containsKey(key)) {
        throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
      }
      return bundle.getString(key)
        ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
    }

    fun fromBundle(bundle: Bundle): TvPlayerFragmentArgs {
      // Set before any read so that unparcelling uses the app's class loader.
      bundle.classLoader = TvPlayerFragmentArgs::class.java.classLoader
      return TvPlayerFragmentArgs(
        requireString(bundle, "id"),
        requireString(bundle, "videoId"),
        requireString(bundle, "url"),
        requireString(bundle, "title"),
        requireString(bundle, "description"),
        bundle.getString("season"),
        bundle.getString("show")
      )
    }
  }
}

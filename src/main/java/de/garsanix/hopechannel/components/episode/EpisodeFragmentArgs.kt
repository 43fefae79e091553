/*
 * Turns the episode screen's navigation Bundle into a typed EpisodeFragmentArgs, checking each key
 * before it is read and throwing IllegalArgumentException as soon as one is missing.
 */
package de.garsanix.hopechannel.components.episode

import android.os.Bundle

data class EpisodeFragmentArgs(
  val episodeId: String,
  val season: String?,
  val show: String?
) {

  companion object {
    fun fromBundle(bundle: Bundle): EpisodeFragmentArgs {
      // The loader is set before any key is read, because the Bundle uses it when it unpacks its
      // stored values.
      bundle.classLoader = EpisodeFragmentArgs::class.java.classLoader
      val __episodeId: String?
      if (bundle.containsKey("id")) {
        __episodeId = bundle.getString("id")
        // Only "id" must be non-null, because episodeId is a non-null String.
        if (__episodeId == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      // The keys "season" and "show" must be present, but a stored null is accepted and kept as
      // null.
      val __season: String?
      if (bundle.containsKey("season")) {
        __season = bundle.getString("season")
      } else {
        throw IllegalArgumentException("Required argument \"season\" is missing and does not have an android:defaultValue")
      }
      val __show: String?
      if (bundle.containsKey("show")) {
        __show = bundle.getString("show")
      } else {
        throw IllegalArgumentException("Required argument \"show\" is missing and does not have an android:defaultValue")
      }
      return EpisodeFragmentArgs(__episodeId, __season, __show)
    }
  }
}

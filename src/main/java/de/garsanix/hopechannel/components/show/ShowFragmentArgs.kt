package de.garsanix.hopechannel.components.show

import android.os.Bundle

/**
 * Arguments of the show screen. id must be a non-null string under the key "id".
 */
data class ShowFragmentArgs(
  val id: String
) {

  companion object {
    fun fromBundle(bundle: Bundle): ShowFragmentArgs {
      // Set before the first read so that unparcelling uses the app's class loader.
      bundle.classLoader = ShowFragmentArgs::class.java.classLoader
      val __id: String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      return ShowFragmentArgs(__id)
    }
  }
}

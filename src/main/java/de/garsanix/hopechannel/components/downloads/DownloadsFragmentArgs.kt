/*
 * Holds the downloads screen's id and format arguments and rebuilds them from a Bundle, using the
 * string "null" for any missing key.
 */
package de.garsanix.hopechannel.components.downloads

import android.os.Bundle

data class DownloadsFragmentArgs(
    val id: String? = "null",
    val format: String? = "null"
) {
    companion object {
        fun fromBundle(__bundle: Bundle): DownloadsFragmentArgs {
            __bundle.setClassLoader(DownloadsFragmentArgs::class.java.classLoader)
            val __id : String?
            if (__bundle.containsKey("id")) {
                __id = __bundle.getString("id")
            } else {
                __id = "null"
            }
            val __format : String?
            if (__bundle.containsKey("format")) {
                __format = __bundle.getString("format")
            } else {
                __format = "null"
            }
            return DownloadsFragmentArgs(__id, __format)
        }
    }
}

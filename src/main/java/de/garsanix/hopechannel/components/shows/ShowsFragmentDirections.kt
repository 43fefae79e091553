/*
 * Builds the navigation step from the shows list to one show: the companion factory wraps the id,
 * and the bundle carries it under the key "id".
 */
package de.garsanix.hopechannel.components.shows

import android.os.Bundle
import androidx.navigation.NavDirections
import de.garsanix.hopechannel.R

class ShowsFragmentDirections private constructor() {
    private data class ShowsFragmentToShowFragment(
        private val id: String
    ) : NavDirections {
        override val actionId: Int = R.id.showsFragment_to_showFragment

        /**
         * A new Bundle is built on every read of this property.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                return result
            }
    }

    companion object {
        fun toShowFragment(id: String): NavDirections =
            ShowsFragmentToShowFragment(id)
    }
}

/*
 * Supplies the fragment's hosting activity when invoked; requireActivity throws while the fragment
 * is detached from any activity.
 */
package de.garsanix.hopechannel.components.episode

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class EpisodeActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}

package app.models

import de.garsanix.hopechannel.core.network.models.responses.ImageInfo
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo

/**
 * One card of a TV collection row, built from a show (show set, not playable) or an episode
 * (show null, playable). isSelected is view state, not part of the data.
 */
data class SeasonItem(
    val description: String,
    val image: ImageInfo?,
    val id: String,
    val abstract: String,
    val title: String,
    val isPlayable: Boolean,
    val show: ShowInfo?,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; copy resets it to
     * false.
     */
    var isSelected: Boolean = false
}

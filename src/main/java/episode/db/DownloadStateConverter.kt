package episode.db

import androidx.room.TypeConverter
import de.garsanix.hopechannel.core.database.model.DownloadState

/**
 * Stores a DownloadState as its enum name; the two functions are inverses, and null stays null.
 */
class DownloadStateConverter {
    @TypeConverter
    fun stateToString(state: DownloadState?): String? = state?.name

    @TypeConverter
    fun stringToState(value: String?): DownloadState? = value?.let { DownloadState.valueOf(it) }
}

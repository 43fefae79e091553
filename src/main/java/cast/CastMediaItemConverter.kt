package cast

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.gms.cast.MediaQueueItem

/**
 * MainActivity builds the MediaQueueItem to cast itself and puts it in the MediaItem's tag, so the
 * conversion hands that item over.
 */
class CastMediaItemConverter : MediaItemConverter {

    /**
     * Throws a NullPointerException if the item has no localConfiguration, and a
     * ClassCastException if its tag is not a MediaQueueItem.
     */
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem =
        mediaItem.localConfiguration!!.tag as MediaQueueItem
}

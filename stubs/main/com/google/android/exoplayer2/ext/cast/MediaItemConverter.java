/*
 * Stand-in for ExoPlayer 2.19.1's extension-cast MediaItemConverter (not served): its one called member,
 * converting ExoPlayer's MediaItem to the Cast framework's MediaQueueItem.
 */
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaQueueItem;

/** Converts a {@link MediaItem} to the Cast SDK's {@link MediaQueueItem}. */
public interface MediaItemConverter {

  /** Converts a {@link MediaItem} to a {@link MediaQueueItem}. */
  MediaQueueItem toMediaQueueItem(MediaItem mediaItem);
}

/*
 * Stand-in for ExoPlayer 2.19.1's extension-cast SessionAvailabilityListener (not served): the same
 * interface, told by CastPlayer when a Cast session becomes available or unavailable.
 */
package com.google.android.exoplayer2.ext.cast;

/** Listener of changes in the cast session availability. */
public interface SessionAvailabilityListener {

  /** Called when a cast session becomes available to the player. */
  void onCastSessionAvailable();

  /** Called when the cast session becomes unavailable. */
  void onCastSessionUnavailable();
}

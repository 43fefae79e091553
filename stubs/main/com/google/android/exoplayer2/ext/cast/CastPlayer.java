/*
 * Stand-in for ExoPlayer 2.19.1's extension-cast CastPlayer (not served): only the members the app
 * calls (the constructor, setSessionAvailabilityListener, setMediaItem, prepare, play, stop). It
 * listens to the real cast-framework's SessionManager for Cast sessions, tells the
 * SessionAvailabilityListener when one starts or ends, and hands the converted item to the current
 * session's RemoteMediaClient where there is one. playWhenReady and the playback state are tracked
 * simply: prepare loads the item (READY), play starts it, stop stops it (IDLE).
 */
package com.google.android.exoplayer2.ext.cast;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** Plays media on a Cast receiver through the Cast framework's current session. */
public final class CastPlayer {

  private final SessionManager sessionManager;
  private final MediaItemConverter mediaItemConverter;

  @Nullable private SessionAvailabilityListener sessionAvailabilityListener;
  @Nullable private MediaItem mediaItem;
  private boolean playWhenReady;
  private int playbackState;

  public CastPlayer(CastContext castContext, MediaItemConverter mediaItemConverter) {
    this.sessionManager = castContext.getSessionManager();
    this.mediaItemConverter = mediaItemConverter;
    playbackState = Player.STATE_IDLE;
    sessionManager.addSessionManagerListener(new StatusListener(), CastSession.class);
  }

  /** Sets a listener told when a cast session becomes available or unavailable. */
  public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
    sessionAvailabilityListener = listener;
  }

  /** Sets the item to cast; it is loaded on the receiver by {@link #prepare()}. */
  public void setMediaItem(MediaItem mediaItem) {
    this.mediaItem = mediaItem;
    playbackState = Player.STATE_IDLE;
  }

  /** Loads the item on the current session's receiver; it starts at once if play was asked. */
  public void prepare() {
    // Here prepare loads the item on the receiver. ExoPlayer's CastPlayer, which also implements
    // Player (this stub does not), has an empty prepare and loads items when they are set.
    RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
    if (mediaItem == null || remoteMediaClient == null) {
      return;
    }
    MediaQueueItem queueItem = mediaItemConverter.toMediaQueueItem(mediaItem);
    remoteMediaClient.load(
        new MediaLoadRequestData.Builder()
            .setMediaInfo(queueItem.getMedia())
            .setAutoplay(playWhenReady)
            .build());
    playbackState = Player.STATE_READY;
  }

  /** Starts playback of the loaded item, or marks it to start once loaded. */
  public void play() {
    playWhenReady = true;
    RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
    if (playbackState == Player.STATE_READY && remoteMediaClient != null) {
      remoteMediaClient.play();
    }
  }

  /** Stops playback on the receiver. */
  public void stop() {
    RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
    if (remoteMediaClient != null) {
      remoteMediaClient.stop();
    }
    playbackState = Player.STATE_IDLE;
  }

  @Nullable
  private RemoteMediaClient getRemoteMediaClient() {
    CastSession session = sessionManager.getCurrentCastSession();
    return session != null ? session.getRemoteMediaClient() : null;
  }

  private void onSessionAvailable() {
    if (sessionAvailabilityListener != null) {
      sessionAvailabilityListener.onCastSessionAvailable();
    }
  }

  private void onSessionUnavailable() {
    playbackState = Player.STATE_IDLE;
    if (sessionAvailabilityListener != null) {
      sessionAvailabilityListener.onCastSessionUnavailable();
    }
  }

  private final class StatusListener implements SessionManagerListener<CastSession> {

    @Override
    public void onSessionStarted(CastSession castSession, String sessionId) {
      onSessionAvailable();
    }

    @Override
    public void onSessionResumed(CastSession castSession, boolean wasSuspended) {
      onSessionAvailable();
    }

    @Override
    public void onSessionEnded(CastSession castSession, int error) {
      onSessionUnavailable();
    }

    @Override
    public void onSessionSuspended(CastSession castSession, int reason) {
      onSessionUnavailable();
    }

    @Override
    public void onSessionResumeFailed(CastSession castSession, int statusCode) {}

    @Override
    public void onSessionStarting(CastSession castSession) {}

    @Override
    public void onSessionStartFailed(CastSession castSession, int statusCode) {}

    @Override
    public void onSessionEnding(CastSession castSession) {}

    @Override
    public void onSessionResuming(CastSession castSession, String sessionId) {}
  }
}

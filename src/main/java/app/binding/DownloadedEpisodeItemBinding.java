/*
 * Holds typed references to every view of the downloaded-episode list item so callers avoid
 * repeated lookups. inflate builds the layout and hands its root to bind. bind finds each required
 * child by ID in a fixed order, stops at the first one absent and throws with that ID's resource
 * name, and otherwise passes every view to the private constructor. The root FrameLayout is kept
 * twice, as rootView for getRoot and as the public container field, so both refer to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class DownloadedEpisodeItemBinding {
  /**
   * Same object as container; bind passes the one root view into both parameters.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView downloadIV;

  @NonNull
  public final Space downloadIconsSpace;

  @NonNull
  public final CircularProgressIndicator downloadingProgressBar;

  @NonNull
  public final TextView episodeDescription;

  @NonNull
  public final ImageView episodeIV;

  @NonNull
  public final TextView episodeSizeTV;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ConstraintLayout itemBackground;

  @NonNull
  public final ConstraintLayout itemForeground;

  @NonNull
  public final ImageView mediaTypeIV;

  /**
   * Several parameters are renamed when stored, for example downloadImage becomes downloadIV,
   * episodeImage becomes episodeIV and episodeSize becomes episodeSizeTV. The argument order here
   * must stay in step with the call at the end of bind.
   */
  private DownloadedEpisodeItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView deleteImage, @NonNull TextView deleteText,
      @NonNull View divider, @NonNull ImageView downloadImage,
      @NonNull Space downloadIconsSpace,
      @NonNull CircularProgressIndicator downloadingProgress,
      @NonNull TextView episodeDescription, @NonNull ImageView episodeImage,
      @NonNull TextView episodeSize, @NonNull TextView episodeTitle,
      @NonNull ConstraintLayout itemBackground, @NonNull ConstraintLayout itemForeground,
      @NonNull ImageView mediaTypeImage) {
    this.rootView = rootView;
    this.container = container;
    this.deleteImage = deleteImage;
    this.deleteText = deleteText;
    this.divider = divider;
    this.downloadIV = downloadImage;
    this.downloadIconsSpace = downloadIconsSpace;
    this.downloadingProgressBar = downloadingProgress;
    this.episodeDescription = episodeDescription;
    this.episodeIV = episodeImage;
    this.episodeSizeTV = episodeSize;
    this.episodeTitle = episodeTitle;
    this.itemBackground = itemBackground;
    this.itemForeground = itemForeground;
    this.mediaTypeIV = mediaTypeImage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent type while leaving attachment to the next step. A non-null parent is needed
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_downloaded_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown after the root
    // may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static DownloadedEpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so when a break leaves the block, id still holds the
    // ID that was not found. Only the first missing view in this order is reported.
    missingId: {
      // The cast runs before any child lookup, so a root of another type fails with
      // ClassCastException before any ID check.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.deleteIV;
      // The result is assigned to a typed local through a generic return, so if the layout changes
      // this view's class to an incompatible type, this line throws ClassCastException rather than
      // taking the missing-view path.
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.deleteTV;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.downloadIV;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.downloadIconsSpace;
      Space downloadIconsSpace = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconsSpace == null) {
        break missingId;
      }

      id = R.id.downloadingProgressBar;
      CircularProgressIndicator downloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.episodeDescriptionTV;
      TextView episodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescription == null) {
        break missingId;
      }

      id = R.id.episodeIV;
      ImageView episodeImage = ViewBindings.findChildViewById(rootView, id);
      if (episodeImage == null) {
        break missingId;
      }

      id = R.id.episodeSizeTV;
      TextView episodeSize = ViewBindings.findChildViewById(rootView, id);
      if (episodeSize == null) {
        break missingId;
      }

      id = R.id.episodeTitleTV;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.itemBackground;
      ConstraintLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.itemForeground;
      ConstraintLayout itemForeground = ViewBindings.findChildViewById(rootView, id);
      if (itemForeground == null) {
        break missingId;
      }

      id = R.id.mediaTypeIV;
      ImageView mediaTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeImage == null) {
        break missingId;
      }

      return new DownloadedEpisodeItemBinding((FrameLayout) rootView, container, deleteImage,
          deleteText, divider, downloadImage, downloadIconsSpace, downloadingProgress,
          episodeDescription, episodeImage, episodeSize, episodeTitle, itemBackground,
          itemForeground, mediaTypeImage);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing deleteTV
    // produces a message ending in id/deleteTV.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException; a missing view is not signalled through a
    // checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

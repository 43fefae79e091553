/*
 * Binds a file row to typed fields. inflate inflates the row layout unattached and, if asked, adds
 * it to parent. bind then finds each required child under the given root and builds the binding,
 * throwing a NullPointerException that names the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.garsanix.hopechannel.R;

/**
 * Holds the views of one downloadable file row, R.layout.item_media. The root has no id; itemRoot
 * is the clickable row inside it. bind() also takes a row view found by position.
 */
public final class MediaItemBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is distinct from itemRoot, which is
   * found as a descendant.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadIV;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView mediaInfoTv;

  @NonNull
  public final ImageView mediaTypeIV;

  @NonNull
  public final CircularProgressIndicator progressBar;

  private MediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView downloadIV,
      @NonNull ConstraintLayout itemRoot, @NonNull TextView mediaInfoTv,
      @NonNull ImageView mediaTypeIV, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.downloadIV = downloadIV;
    this.itemRoot = itemRoot;
    this.mediaInfoTv = mediaInfoTv;
    this.mediaTypeIV = mediaTypeIV;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is nullable here, but passing null with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the five views in field order and stops at the first missing one.
   */
  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.downloadIV;
      ImageView downloadIV = ViewBindings.findChildViewById(rootView, id);
      if (downloadIV == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so itemRoot must be a child of the
      // root, not the root itself.
      id = R.id.itemRoot;
      ConstraintLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.mediaInfoTv;
      TextView mediaInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoTv == null) {
        break missingId;
      }

      id = R.id.mediaTypeIV;
      ImageView mediaTypeIV = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeIV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when all five
      // children are present.
      return new MediaItemBinding((ConstraintLayout) rootView, downloadIV, itemRoot, mediaInfoTv,
          mediaTypeIV, progressBar);
    }
    // getResourceName resolves the id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

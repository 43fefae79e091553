/*
 * Gives typed access to the item_collection_card_show layout: a CardView root with description and
 * title text views and preview and play image views. inflate creates the layout and calls bind.
 * bind can also wrap a root the caller inflated, and it throws if any required child id is absent
 * beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class ItemCollectionCardShowBinding {
  private final CardView rootView;

  public final TextView descriptionTv;

  public final ImageView playIv;

  public final ImageView previewIv;

  public final TextView titleTv;

  private ItemCollectionCardShowBinding(CardView rootView,
      TextView descriptionTv, ImageView playIv, ImageView previewIv,
      TextView titleTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.playIv = playIv;
    this.previewIv = previewIv;
    this.titleTv = titleTv;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflation is done without attaching. The root is attached afterwards only if attachToParent is
   * true, which then requires a non-null parent.
   */
  public static ItemCollectionCardShowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_card_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionCardShowBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Order of checks: descriptionTV, playIV, previewIV, titleTV. If the root has none of them,
    // the message names descriptionTV, since the block exits at the first failure.
    missingId: {
      id = R.id.descriptionTV;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.playIV;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.previewIV;
      ImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout with a different root type throws
      // ClassCastException here.
      return new ItemCollectionCardShowBinding((CardView) rootView, descriptionTv, playIv,
          previewIv, titleTv);
    }
    // Runs only after a break. The message carries the full resource name of the id that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

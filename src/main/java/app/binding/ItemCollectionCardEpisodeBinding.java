/*
 * Gives typed access to the item_collection_card_episode layout: a CardView root holding title and
 * description text views plus preview and play image views. A caller reaches it through inflate,
 * which creates the layout, or through bind on an existing root. bind rejects a root whose
 * children lack any of the four ids.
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

public final class ItemCollectionCardEpisodeBinding {
  private final CardView rootView;

  public final TextView descriptionTv;

  public final ImageView playIv;

  public final ImageView previewIv;

  public final TextView titleTv;

  private ItemCollectionCardEpisodeBinding(CardView rootView,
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
   * inflate passes false to the inflater, so the parent only provides layout parameters. When
   * attachToParent is true, the new root is added explicitly, and parent must then be non-null.
   */
  public static ItemCollectionCardEpisodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_card_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionCardEpisodeBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The children are searched as descriptionTV, playIV, previewIV, titleTV. id is overwritten
    // before each search, so after a break it holds the id that failed.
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

      // All four children are non-null at this point. Only a root that is not a CardView can still
      // fail, with a ClassCastException.
      return new ItemCollectionCardEpisodeBinding((CardView) rootView, descriptionTv, playIv,
          previewIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

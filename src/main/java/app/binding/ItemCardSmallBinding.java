/*
 * Gives typed access to the two text views and two image views of the item_card_small layout,
 * whose root is a CardView. inflate builds the layout and hands its root to bind. bind resolves
 * every child by id and fails fast if any one is missing.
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

public final class ItemCardSmallBinding {
  private final CardView rootView;

  public final TextView descriptionTv;

  public final ImageView playIv;

  public final ImageView previewIv;

  public final TextView titleTv;

  private ItemCardSmallBinding(CardView rootView, TextView descriptionTv,
      ImageView playIv, ImageView previewIv, TextView titleTv) {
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
   * Inflation never attaches the root itself; attaching is done afterwards with addView, and only
   * when attachToParent is true. In that case a null parent throws here.
   */
  public static ItemCardSmallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCardSmallBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The lookup order fixes which id is reported: descriptionTV, then playIV, previewIV and
    // titleTV. For example, a layout lacking playIV and titleTV reports playIV.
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

      // Reached only when all four children were found. The cast throws ClassCastException if the
      // layout root is not a CardView.
      return new ItemCardSmallBinding((CardView) rootView, descriptionTv, playIv, previewIv,
          titleTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message can be
    // matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

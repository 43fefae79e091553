/*
 * Binds the poster card layout to typed fields. inflate inflates the layout without attaching it
 * and adds the root to parent itself when asked. bind then finds the one required image or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

/**
 * Holds the single preview image of R.layout.item_collection_poster_show, with a CardView root.
 */
public final class ItemCollectionPosterShowBinding {
  private final CardView rootView;

  public final ImageView previewIV;

  private ItemCollectionPosterShowBinding(CardView rootView, ImageView previewIV) {
    this.rootView = rootView;
    this.previewIV = previewIV;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ItemCollectionPosterShowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_collection_poster_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionPosterShowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.previewIV;
      ImageView previewIV = ViewBindings.findChildViewById(rootView, id);
      if (previewIV == null) {
        break missingId;
      }

      // The bound view itself becomes the root, so it must be a CardView or the cast throws.
      return new ItemCollectionPosterShowBinding((CardView) rootView, previewIV);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the single preview image view of the item_collection_poster_episode
 * layout, whose root is a MaterialCardView. inflate builds the layout and passes its root to bind,
 * which looks up previewIV and fails if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.garsanix.hopechannel.R;

public final class ItemCollectionPosterEpisodeBinding {
  private final MaterialCardView rootView;

  public final ImageView previewIV;

  private ItemCollectionPosterEpisodeBinding(MaterialCardView rootView,
      ImageView previewIv) {
    this.rootView = rootView;
    this.previewIV = previewIv;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The root is attached by hand only when attachToParent is true; parent must then be non-null.
   */
  public static ItemCollectionPosterEpisodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_poster_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionPosterEpisodeBinding bind(View rootView) {
    int id;
    // The labeled block is left by a break when previewIV is absent. Control then falls through to
    // the exception with that id's resource name.
    missingId: {
      id = R.id.previewIV;
      ImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a MaterialCardView.
      return new ItemCollectionPosterEpisodeBinding((MaterialCardView) rootView, previewIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

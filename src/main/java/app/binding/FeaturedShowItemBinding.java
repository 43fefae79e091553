/*
 * Binds the featured show item: a ConstraintLayout root with description and title texts, a play
 * icon and a preview image. inflate builds the layout and passes its root to bind. bind looks up
 * the four children in a fixed order, throws with the resource name of the first ID missing, and
 * otherwise builds the instance.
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

import de.garsanix.hopechannel.R;

public final class FeaturedShowItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView previewIV;

  @NonNull
  public final TextView titleText;

  /**
   * previewImage is stored as previewIV; the other parameters keep their names.
   */
  private FeaturedShowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull ImageView playImage,
      @NonNull ImageView previewImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.playImage = playImage;
    this.previewIV = previewImage;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params while attaching happens below; attachToParent set
    // to true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_featured_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedShowItemBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup sets id first, so a break leaves id naming the absent view; if both
    // descriptionTV and titleTV are missing, only descriptionTV is reported because it is checked
    // first.
    missingId: {
      id = R.id.descriptionTV;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.playIV;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.previewIV;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a root of another type fails with
      // ClassCastException only when all four IDs are present.
      return new FeaturedShowItemBinding((ConstraintLayout) rootView, descriptionText, playImage,
          previewImage, titleText);
    }
    // Reported as an unchecked NullPointerException whose text ends with the missing resource
    // name, for example id/playIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

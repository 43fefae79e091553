/*
 * Wraps one featured show tile whose root is a FocusableConstraintContainer holding two CardViews
 * and two ImageViews, named base and selected. inflate builds the tile from its layout resource,
 * optionally attaches it, and passes it to bind. bind checks the children by id in order and
 * throws a NullPointerException naming the first absent one. The root is kept both as the private
 * rootView that getRootView returns and as the public container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;
import de.garsanix.hopechannel.views.FocusableConstraintContainer;

public final class TvFeaturedShowItemBinding {
  /**
   * Typed as the custom container class, so bind needs that class at the root of the layout.
   */
  @NonNull
  private final FocusableConstraintContainer rootView;

  @NonNull
  public final CardView baseCardView;

  /**
   * The same object as rootView, filled by casting the root instead of looking up a child.
   */
  @NonNull
  public final FocusableConstraintContainer container;

  @NonNull
  public final CardView selectedCardView;

  @NonNull
  public final ImageView selectedShowImage;

  @NonNull
  public final ImageView showImage;

  private TvFeaturedShowItemBinding(@NonNull FocusableConstraintContainer rootView,
      @NonNull CardView baseCardView,
      @NonNull FocusableConstraintContainer container, @NonNull CardView selectedCardView,
      @NonNull ImageView selectedShowImage, @NonNull ImageView showImage) {
    this.rootView = rootView;
    this.baseCardView = baseCardView;
    this.container = container;
    this.selectedCardView = selectedCardView;
    this.selectedShowImage = selectedShowImage;
    this.showImage = showImage;
  }

  /**
   * A method of this binding, not View.getRootView, so it returns the tile's own root rather than
   * the top of the window's hierarchy.
   */
  @NonNull
  public FocusableConstraintContainer getRootView() {
    return rootView;
  }

  @NonNull
  public static TvFeaturedShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the inflated tile itself is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.item_featured_tv_show, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFeaturedShowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseCardView;
      CardView baseCardView = ViewBindings.findChildViewById(rootView, id);
      if (baseCardView == null) {
        break missingId;
      }

      // This cast runs after the baseCardView lookup, so a root of another type throws
      // ClassCastException before the selected views and showIV are checked.
      FocusableConstraintContainer container = (FocusableConstraintContainer) rootView;

      id = R.id.selectedCardView;
      CardView selectedCardView = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardView == null) {
        break missingId;
      }

      id = R.id.selectedShowIV;
      ImageView selectedShowImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedShowImage == null) {
        break missingId;
      }

      // showIV is the last lookup, so it is reported only if every earlier view was found.
      id = R.id.showIV;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      return new TvFeaturedShowItemBinding((FocusableConstraintContainer) rootView, baseCardView,
          container, selectedCardView, selectedShowImage, showImage);
    }
    // id names the first missing view in lookup order, and getResourceName turns it into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

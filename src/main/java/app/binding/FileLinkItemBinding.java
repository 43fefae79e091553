/*
 * Wraps one file-link row: an icon, a title and a chevron inside a ConstraintLayout. inflate
 * builds the row from its layout resource and passes the result to bind. bind finds each child by
 * id in a fixed order and stops at the first missing one with a NullPointerException that names
 * it. The row root is stored twice, as the private rootView that getRoot returns and as the public
 * contentLayout.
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

public final class FileLinkItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final ImageView iconImage;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private FileLinkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevronImage,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chevronImage = chevronImage;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent is used only to build layout params and the call returns
    // the inflated row itself, which is what bind needs; passing true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_file_link, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileLinkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chevronIV;
      ImageView chevronImage = ViewBindings.findChildViewById(rootView, id);
      if (chevronImage == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This cast comes before the titleText lookup, so a root of another type fails with
      // ClassCastException even if titleText is missing too.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FileLinkItemBinding((ConstraintLayout) rootView, chevronImage, iconImage,
          contentLayout, titleText);
    }
    // Reached only through a break, so id is the first id in lookup order that was not found, for
    // example chevronIV if every view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a show row made of an image and a title. inflate creates the row from its layout resource
 * without attaching it, optionally adds it to the parent, then calls bind. bind resolves both
 * children by id in order and throws a NullPointerException naming the first one it cannot find.
 * getRoot hands back the ConstraintLayout root for use as the row's view.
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

public final class ItemShowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final TextView titleText;

  private ItemShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView showImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.showImage = showImage;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the row as the return value while still taking
    // layout params from parent; adding it to parent happens afterwards only if asked.
    View root = inflater.inflate(R.layout.item_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming that view.
    missingId: {
      id = R.id.showIV;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a wrong root type fails here with
      // ClassCastException.
      return new ItemShowBinding((ConstraintLayout) rootView, showImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

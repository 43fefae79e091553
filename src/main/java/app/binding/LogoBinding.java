/*
 * Binds a layout that holds only a logo image. bind looks up that image by id and throws a
 * NullPointerException naming the id if it is absent. Otherwise it casts the root to
 * ConstraintLayout and keeps both views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class LogoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  private LogoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.logoImage = logoImage;
  }

  @NonNull
  public static LogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set first so that the error path after the block can name it.
      id = R.id.logoIV;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      return new LogoBinding((ConstraintLayout) rootView, logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

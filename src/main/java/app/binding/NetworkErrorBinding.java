/*
 * Wraps the network error panel: a title, a description, an image and a try-again button. bind
 * takes an already inflated root and looks the four views up by id in a fixed order. A missing
 * view breaks out to code that throws a NullPointerException carrying that id's resource name. The
 * root must be a ConstraintLayout, since it is cast only after every lookup has succeeded.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class NetworkErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView networkErrorDescriptionText;

  @NonNull
  public final ImageView networkErrorImage;

  @NonNull
  public final TextView networkErrorTitleText;

  @NonNull
  public final Button tryAgainButton;

  private NetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView networkErrorDescriptionText, @NonNull ImageView networkErrorImage,
      @NonNull TextView networkErrorTitleText, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.networkErrorDescriptionText = networkErrorDescriptionText;
    this.networkErrorImage = networkErrorImage;
    this.networkErrorTitleText = networkErrorTitleText;
    this.tryAgainButton = tryAgainButton;
  }

  @NonNull
  public static NetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id the error reports when several are missing; the
    // description is checked first.
    missingId: {
      id = R.id.networkErrorDescriptionTV;
      TextView networkErrorDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorDescriptionText == null) {
        break missingId;
      }

      id = R.id.networkErrorIV;
      ImageView networkErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorImage == null) {
        break missingId;
      }

      id = R.id.networkErrorTitleTV;
      TextView networkErrorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorTitleText == null) {
        break missingId;
      }

      // The button is found as a Button, so a view of another type under this id would fail at the
      // assignment rather than at the null check.
      id = R.id.tryAgainBtn;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the description comes before the image and the
      // title.
      return new NetworkErrorBinding((ConstraintLayout) rootView, networkErrorDescriptionText,
          networkErrorImage, networkErrorTitleText, tryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

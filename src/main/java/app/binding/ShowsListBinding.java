/*
 * Binds the shows list screen from an already inflated ConstraintLayout root. It exposes the
 * channel text, header view, logo, progress overlay and the shows RecyclerView. bind looks up the
 * five children by id in a fixed order and stops at the first missing one. That failure becomes a
 * NullPointerException carrying the id's resource name, so a returned binding holds only non-null
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class ShowsListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * The field is named showsRV while the constructor parameter is showsRecyclerView; the
   * constructor maps one to the other.
   */
  @NonNull
  public final RecyclerView showsRV;

  private ShowsListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView channelText,
      @NonNull View headerView, @NonNull ImageView logoImage, @NonNull FrameLayout progressLayout,
      @NonNull RecyclerView showsRecyclerView) {
    this.rootView = rootView;
    this.channelText = channelText;
    this.headerView = headerView;
    this.logoImage = logoImage;
    this.progressLayout = progressLayout;
    this.showsRV = showsRecyclerView;
  }

  @NonNull
  public static ShowsListBinding bind(@NonNull View rootView) {
    int id;
    // The breaks leave id set to the view that failed, for example headerView when channelTV
    // exists but headerView does not.
    missingId: {
      id = R.id.channelTV;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.showsRV;
      RecyclerView showsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (showsRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a wrong root type shows up as
      // ClassCastException instead of the missing-view error.
      return new ShowsListBinding((ConstraintLayout) rootView, channelText, headerView, logoImage,
          progressLayout, showsRecyclerView);
    }
    // Error path reached only by a break from inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

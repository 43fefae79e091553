/*
 * Wraps one schedule row: a marker image, title, description, time, time type and a plain time
 * view. inflate creates the row from its layout resource, attaches it only on request, and hands
 * it to bind. bind resolves each child by id in a fixed order, ending in a NullPointerException
 * that names the first one missing. The root ConstraintLayout is exposed both through getRoot and
 * as the public contentLayout field, which is the same object.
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

public final class ScheduleItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView currentPositionImage;

  @NonNull
  public final TextView descriptionText;

  /**
   * Not a separate child: bind fills it with the row root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeTypeText;

  /**
   * Typed as a plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View timeView;

  @NonNull
  public final TextView titleText;

  private ScheduleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView currentPositionImage, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView timeText,
      @NonNull TextView timeTypeText, @NonNull View timeView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.currentPositionImage = currentPositionImage;
    this.descriptionText = descriptionText;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
    this.timeTypeText = timeTypeText;
    this.timeView = timeView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the returned view is the row root, which bind
    // expects.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentPositionIV;
      ImageView currentPositionImage = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionImage == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Cast placed between lookups: a root of another type throws ClassCastException before
      // timeTV, timeTypeTV, timeView and titleTV are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.timeTV;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timeTypeTV;
      TextView timeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (timeTypeText == null) {
        break missingId;
      }

      // Lookup by id only; unlike the typed fields, no class is enforced for this view.
      id = R.id.timeView;
      View timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ScheduleItemBinding((ConstraintLayout) rootView, currentPositionImage,
          descriptionText, contentLayout, timeText, timeTypeText, timeView, titleText);
    }
    // id still holds the failing id, for example timeTypeTV when only that view is absent, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

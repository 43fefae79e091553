/*
 * Gives typed access to the child views of the item_calendar layout, so callers do not look each
 * one up by id. A caller either calls inflate, which builds the layout and passes the root to
 * bind, or calls bind on a root it inflated itself. bind finds each required child under that root
 * and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class ItemCalendarBinding {
  private final ConstraintLayout rootView;

  public final View currentView;

  public final TextView dayOfWeekTv;

  public final TextView dayTv;

  public final View emptyScheduleView;

  private ItemCalendarBinding(ConstraintLayout rootView, View currentView,
      TextView dayOfWeekTv, TextView dayTv, View emptyScheduleView) {
    this.rootView = rootView;
    this.currentView = currentView;
    this.dayOfWeekTv = dayOfWeekTv;
    this.dayTv = dayTv;
    this.emptyScheduleView = emptyScheduleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater always gets false for attaching, so the parent only supplies layout parameters.
   * The root is added to the parent explicitly when asked, which means parent must be non-null
   * whenever attachToParent is true.
   */
  public static ItemCalendarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCalendarBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The lookups run in the order currentView, dayOfWeekTV, dayTV, emptyScheduleView. If both
    // dayTV and emptyScheduleView are absent, the exception names dayTV, because id still holds
    // the last id tried.
    missingId: {
      id = R.id.currentView;
      View currentView = ViewBindings.findChildViewById(rootView, id);
      if (currentView == null) {
        break missingId;
      }

      id = R.id.dayOfWeekTV;
      TextView dayOfWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekTv == null) {
        break missingId;
      }

      id = R.id.dayTV;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.emptyScheduleView;
      View emptyScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException rather than with the missing-view message.
      return new ItemCalendarBinding((ConstraintLayout) rootView, currentView, dayOfWeekTv, dayTv,
          emptyScheduleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

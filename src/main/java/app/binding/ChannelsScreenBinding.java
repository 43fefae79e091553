/*
 * Wraps the channel list screen's layout after it has been inflated elsewhere. bind looks up the
 * back button, the RecyclerView and the version TextView by id and returns an object that holds
 * them in final fields. The lookups run in a fixed order. The first id that no descendant of the
 * root carries is turned into its resource name and thrown as a NullPointerException, so a
 * returned binding never holds a null view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class ChannelsScreenBinding {
  /**
   * Private, and set from the view given to bind after a cast, so bind needs a ConstraintLayout at
   * the root of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton channelsBackButton;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final TextView versionTV;

  private ChannelsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton channelsBackButton, @NonNull RecyclerView channelsRecyclerView,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.channelsBackButton = channelsBackButton;
    this.channelsRecyclerView = channelsRecyclerView;
    this.versionTV = versionText;
  }

  @NonNull
  public static ChannelsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.channelsBackIV;
      ImageButton channelsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (channelsBackButton == null) {
        break missingId;
      }

      id = R.id.channelsRV;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.versionTV;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new ChannelsScreenBinding((ConstraintLayout) rootView, channelsBackButton,
          channelsRecyclerView, versionText);
    }
    // getResourceName gives the full "package:type/name" form of the id, which makes the message
    // readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

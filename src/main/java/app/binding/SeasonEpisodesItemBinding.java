/*
 * Wraps a season row made of a title and a nested RecyclerView for that season's items. inflate
 * builds the row from its layout resource, attaches it only on request, and passes it to bind.
 * bind resolves the list and then the title by id, throwing a NullPointerException with the
 * resource name of the first one missing. The root must be a ConstraintLayout, which getRoot
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class SeasonEpisodesItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested list inside the row; the binding only finds it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final TextView titleText;

  private SeasonEpisodesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataRecyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dataRecyclerView = dataRecyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonEpisodesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row itself with params taken from parent; true
    // would return parent and break bind.
    View root = inflater.inflate(R.layout.item_season_episodes, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonEpisodesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If dataRV is missing, titleTV is never looked up and the error names dataRV.
      id = R.id.dataRV;
      RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once both lookups have succeeded.
      return new SeasonEpisodesItemBinding((ConstraintLayout) rootView, dataRecyclerView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the poster row layout to typed fields. inflate inflates it unattached and adds it to
 * parent when asked. bind looks up the title before the list, so when both are missing the error
 * names the title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

/**
 * Holds the section title and RecyclerView of R.layout.item_collection_posters; both are non-null
 * after bind.
 */
public final class PosterRowBinding {
  private final ConstraintLayout rootView;

  public final TextView postersSectionTitleTv;

  public final RecyclerView postersRecyclerView;

  private PosterRowBinding(ConstraintLayout rootView, TextView postersSectionTitleTv,
      RecyclerView postersRecyclerView) {
    this.rootView = rootView;
    this.postersSectionTitleTv = postersSectionTitleTv;
    this.postersRecyclerView = postersRecyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PosterRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout params are built for it. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_collection_posters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PosterRowBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.postersSectionTitleTv;
      TextView postersSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (postersSectionTitleTv == null) {
        break missingId;
      }

      id = R.id.postersRecyclerView;
      RecyclerView postersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postersRecyclerView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; the two children are already known to be
      // non-null.
      return new PosterRowBinding((ConstraintLayout) rootView, postersSectionTitleTv,
          postersRecyclerView);
    }
    // id is the id of the failed lookup, used to name it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

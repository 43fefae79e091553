/*
 * Gives typed access to the item_collection_cards layout: a ConstraintLayout root with a section
 * title and a RecyclerView. inflate creates the layout and hands its root to bind. bind locates
 * both children by id and throws on the first one missing.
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

public final class ItemCollectionCardsBinding {
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.cardsRv, not under a name matching the field.
   */
  public final RecyclerView cardsRecyclerView;

  public final TextView cardsSectionTitleTv;

  private ItemCollectionCardsBinding(ConstraintLayout rootView,
      RecyclerView cardsRecyclerView, TextView cardsSectionTitleTv) {
    this.rootView = rootView;
    this.cardsRecyclerView = cardsRecyclerView;
    this.cardsSectionTitleTv = cardsSectionTitleTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the root; addView does that afterwards, and only when
   * attachToParent is true, so parent may be null only when it is false.
   */
  public static ItemCollectionCardsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionCardsBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // cardsRv is checked before cardsSectionTitleTv. A root lacking both reports cardsRv.
    missingId: {
      id = R.id.cardsRv;
      RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.cardsSectionTitleTv;
      TextView cardsSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardsSectionTitleTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, even though
      // both children exist.
      return new ItemCollectionCardsBinding((ConstraintLayout) rootView, cardsRecyclerView,
          cardsSectionTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two text views of the item_channel layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind looks up
 * languageTV and then nameTV, and throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class ItemChannelBinding {
  private final ConstraintLayout rootView;

  public final TextView languageTv;

  public final TextView nameTv;

  private ItemChannelBinding(ConstraintLayout rootView, TextView languageTv,
      TextView nameTv) {
    this.rootView = rootView;
    this.languageTv = languageTv;
    this.nameTv = nameTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is added to parent only when attachToParent is true, and inflation itself never
   * attaches it. A null parent is therefore allowed only with false.
   */
  public static ItemChannelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChannelBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // languageTV is checked before nameTV. When both are missing, the error names languageTV.
    missingId: {
      id = R.id.languageTV;
      TextView languageTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout ends in a ClassCastException here.
      return new ItemChannelBinding((ConstraintLayout) rootView, languageTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

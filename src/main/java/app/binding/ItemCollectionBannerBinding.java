/*
 * Gives typed access to the views of the item_collection_banner layout: a title text view, a
 * ViewPager2 and a WormDotsIndicator from the dots-indicator library. inflate builds the layout
 * and passes its root to bind. bind resolves the three children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.garsanix.hopechannel.R;

public final class ItemCollectionBannerBinding {
  private final ConstraintLayout rootView;

  public final TextView bannerSectionTitleTv;

  public final WormDotsIndicator dotsIndicator;

  /**
   * Filled from the constructor parameter showsPager and looked up under R.id.showsVP.
   */
  public final ViewPager2 showsVP;

  private ItemCollectionBannerBinding(ConstraintLayout rootView,
      TextView bannerSectionTitleTv, WormDotsIndicator dotsIndicator,
      ViewPager2 showsPager) {
    this.rootView = rootView;
    this.bannerSectionTitleTv = bannerSectionTitleTv;
    this.dotsIndicator = dotsIndicator;
    this.showsVP = showsPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches the root; addView is called afterwards, and only when attachToParent
   * is true. A null parent is fine only with false.
   */
  public static ItemCollectionBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionBannerBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Checks run in the order bannerSectionTitleTv, dotsIndicator, showsVP. A root missing only
    // the pager fails on showsVP after both earlier lookups have succeeded.
    missingId: {
      id = R.id.bannerSectionTitleTv;
      TextView bannerSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerSectionTitleTv == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.showsVP;
      ViewPager2 showsPager = ViewBindings.findChildViewById(rootView, id);
      if (showsPager == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemCollectionBannerBinding((ConstraintLayout) rootView, bannerSectionTitleTv,
          dotsIndicator, showsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the show detail screen, whose root is a CoordinatorLayout. It exposes a toolbar, a banner
 * image, header and channel texts, a logo, a description, an episode list, a progress overlay and
 * a view named for round corners. bind finds each child by id in one fixed order and throws a
 * NullPointerException with the first missing id's resource name. Unlike the other screens here,
 * the toolbar id comes from another package's R class, so that id must be the one the layout uses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class ShowDetailBinding {
  /**
   * A CoordinatorLayout, not a ConstraintLayout, so the cast in bind needs this root type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final View roundCornersView;

  /**
   * The field is named showBannerIV while the constructor parameter is showBannerImage; the
   * constructor maps one to the other.
   */
  @NonNull
  public final ImageView showBannerIV;

  @NonNull
  public final TextView showDescriptionText;

  @NonNull
  public final RecyclerView showEpisodesRecyclerView;

  @NonNull
  public final TextView titleFullText;

  /**
   * An AppCompat Toolbar found by id; the binding does not install it as an action bar.
   */
  @NonNull
  public final Toolbar toolbar;

  private ShowDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView channelText,
      @NonNull View headerView, @NonNull ImageView logoImage, @NonNull FrameLayout progressLayout,
      @NonNull View roundCornersView, @NonNull ImageView showBannerImage,
      @NonNull TextView showDescriptionText, @NonNull RecyclerView showEpisodesRecyclerView,
      @NonNull TextView titleFullText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.channelText = channelText;
    this.headerView = headerView;
    this.logoImage = logoImage;
    this.progressLayout = progressLayout;
    this.roundCornersView = roundCornersView;
    this.showBannerIV = showBannerImage;
    this.showDescriptionText = showDescriptionText;
    this.showEpisodesRecyclerView = showEpisodesRecyclerView;
    this.titleFullText = titleFullText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ShowDetailBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in order, so when several views are missing the earliest, channelTV first,
    // is the one reported.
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

      // Typed as a plain View, so any widget class under this id passes.
      id = R.id.roundCornersView;
      View roundCornersView = ViewBindings.findChildViewById(rootView, id);
      if (roundCornersView == null) {
        break missingId;
      }

      id = R.id.showBannerIV;
      ImageView showBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (showBannerImage == null) {
        break missingId;
      }

      id = R.id.showDescriptionTV;
      TextView showDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (showDescriptionText == null) {
        break missingId;
      }

      id = R.id.showEpisodesRV;
      RecyclerView showEpisodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (showEpisodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleFullTV;
      TextView titleFullText = ViewBindings.findChildViewById(rootView, id);
      if (titleFullText == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the other ids, so the layout's
      // toolbar must use that same id or this lookup returns null.
      id = io.intercom.android.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, and a non-CoordinatorLayout root then
      // throws ClassCastException.
      return new ShowDetailBinding((CoordinatorLayout) rootView, channelText, headerView,
          logoImage, progressLayout, roundCornersView, showBannerImage, showDescriptionText,
          showEpisodesRecyclerView, titleFullText, toolbar);
    }
    // getResourceName also resolves the toolbar's id from the other package, so the message names
    // it in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

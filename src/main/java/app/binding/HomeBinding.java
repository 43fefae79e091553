/*
 * Binds the home screen, where only four views are required: channel text, header, logo and
 * progress overlay. The other nine, a carousel list, a collections list, a content group, a dots
 * indicator, a shows pager, and the latest and popular episode lists with their titles, may be
 * absent and are stored as null. bind throws only when a required ID is missing, naming that ID.
 * It has no inflate, so the caller supplies an inflated root, which must be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class HomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null when the bound layout lacks this ID; callers must check before use.
   */
  @Nullable
  public final RecyclerView carouselList;

  @NonNull
  public final TextView channelText;

  @Nullable
  public final RecyclerView collectionsList;

  /**
   * Nullable like the other optional fields; when present it is a ConstraintLayout Group, so its
   * visibility applies to every view it references.
   */
  @Nullable
  public final Group contentGroup;

  @Nullable
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final View header;

  @Nullable
  public final RecyclerView latestEpisodesList;

  @Nullable
  public final TextView latestEpisodesTitle;

  @NonNull
  public final ImageView logoImage;

  @Nullable
  public final RecyclerView popularEpisodesList;

  @Nullable
  public final TextView popularEpisodesTitle;

  @NonNull
  public final FrameLayout progressLayout;

  @Nullable
  public final ViewPager2 showsPager;

  /**
   * Nullable parameters pass straight through, so a null from bind ends up as a null field.
   */
  private HomeBinding(@NonNull ConstraintLayout rootView, @Nullable RecyclerView carouselList,
      @NonNull TextView channelText, @Nullable RecyclerView collectionsList,
      @Nullable Group contentGroup, @Nullable WormDotsIndicator dotsIndicator, @NonNull View header,
      @Nullable RecyclerView latestEpisodesList, @Nullable TextView latestEpisodesTitle,
      @NonNull ImageView logoImage, @Nullable RecyclerView popularEpisodesList,
      @Nullable TextView popularEpisodesTitle, @NonNull FrameLayout progressLayout,
      @Nullable ViewPager2 showsPager) {
    this.rootView = rootView;
    this.carouselList = carouselList;
    this.channelText = channelText;
    this.collectionsList = collectionsList;
    this.contentGroup = contentGroup;
    this.dotsIndicator = dotsIndicator;
    this.header = header;
    this.latestEpisodesList = latestEpisodesList;
    this.latestEpisodesTitle = latestEpisodesTitle;
    this.logoImage = logoImage;
    this.popularEpisodesList = popularEpisodesList;
    this.popularEpisodesTitle = popularEpisodesTitle;
    this.progressLayout = progressLayout;
    this.showsPager = showsPager;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Views looked up without a null check are optional and may be null.
    int id;
    // id is assigned only before required lookups, so the error message can name only one of the
    // four required views, never an optional one.
    missingId: {
      // The result is kept even if null; no break follows, so a missing carousel does not stop
      // binding.
      RecyclerView carouselList = ViewBindings.findChildViewById(rootView, R.id.carouselRV);

      id = R.id.channelTV;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      // The resource ID is spelled collectionsRv, with a lowercase v, unlike the other list IDs;
      // it must match the layout exactly or the field quietly stays null.
      RecyclerView collectionsList = ViewBindings.findChildViewById(rootView, R.id.collectionsRv);

      Group contentGroup = ViewBindings.findChildViewById(rootView, R.id.contentGroup);

      // Optional, but if the ID exists on a view that is not a WormDotsIndicator, the typed
      // assignment throws ClassCastException.
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, R.id.dotsIndicator);

      id = R.id.headerView;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      RecyclerView latestEpisodesList = ViewBindings.findChildViewById(rootView, R.id.latestEpisodesRV);

      TextView latestEpisodesTitle = ViewBindings.findChildViewById(rootView, R.id.latestEpisodesTitleTV);

      id = R.id.logoIV;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      RecyclerView popularEpisodesList = ViewBindings.findChildViewById(rootView, R.id.popularEpisodesRV);

      TextView popularEpisodesTitle = ViewBindings.findChildViewById(rootView, R.id.popularEpisodesTitleTV);

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      ViewPager2 showsPager = ViewBindings.findChildViewById(rootView, R.id.showsVP);

      // The root is cast only after the required lookups pass, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new HomeBinding((ConstraintLayout) rootView, carouselList, channelText,
          collectionsList, contentGroup, dotsIndicator, header, latestEpisodesList,
          latestEpisodesTitle, logoImage, popularEpisodesList, popularEpisodesTitle, progressLayout,
          showsPager);
    }
    // Names the last required ID tried, for example a missing header ends the message with
    // id/headerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

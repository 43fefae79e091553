/*
 * Binds the schedule screen's already inflated layout. It exposes the calendar and schedule lists,
 * header texts, a logo, a video player, a progress overlay, and the Group and stub views for the
 * empty and Chromecast states. bind looks up every child by id in one fixed sequence. The first id
 * with no matching descendant is reported by resource name in a NullPointerException. The root is
 * cast to ConstraintLayout and stored both as the private rootView and as the public
 * contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import de.garsanix.hopechannel.R;

public final class ScheduleScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView calendarRV;

  @NonNull
  public final TextView channelText;

  /**
   * A ConstraintLayout Group, so its visibility setting applies to every view it references.
   */
  @NonNull
  public final Group chromecastGroup;

  @NonNull
  public final ImageView chromecastStubImage;

  @NonNull
  public final TextView chromecastStubText;

  @NonNull
  public final TextView emptyDescriptionText;

  /**
   * Also a Group, letting the empty-state image and texts be shown or hidden together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyScheduleImage;

  @NonNull
  public final TextView emptyTitleText;

  @NonNull
  public final View headerView;

  /**
   * The same object as rootView, because it comes from casting the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView logoImage;

  /**
   * The field is named monthTV while the constructor parameter is monthText; the constructor maps
   * one to the other.
   */
  @NonNull
  public final TextView monthTV;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final RecyclerView scheduleRV;

  /**
   * An ExoPlayer UI view; the binding only finds it and does not attach a player.
   */
  @NonNull
  public final PlayerView videoPlayer;

  private ScheduleScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView calendarRecyclerView, @NonNull TextView channelText,
      @NonNull Group chromecastGroup, @NonNull ImageView chromecastStubImage,
      @NonNull TextView chromecastStubText, @NonNull TextView emptyDescriptionText,
      @NonNull Group emptyGroup, @NonNull ImageView emptyScheduleImage,
      @NonNull TextView emptyTitleText, @NonNull View headerView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView logoImage,
      @NonNull TextView monthText, @NonNull FrameLayout progressLayout,
      @NonNull RecyclerView scheduleRecyclerView, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.calendarRV = calendarRecyclerView;
    this.channelText = channelText;
    this.chromecastGroup = chromecastGroup;
    this.chromecastStubImage = chromecastStubImage;
    this.chromecastStubText = chromecastStubText;
    this.emptyDescriptionText = emptyDescriptionText;
    this.emptyGroup = emptyGroup;
    this.emptyScheduleImage = emptyScheduleImage;
    this.emptyTitleText = emptyTitleText;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.monthTV = monthText;
    this.progressLayout = progressLayout;
    this.scheduleRV = scheduleRecyclerView;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static ScheduleScreenBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in this order; when several views are missing, the message names the
    // earliest. For example, if both calendarRV and scheduleRV are absent, calendarRV is reported.
    missingId: {
      id = R.id.calendarRV;
      RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.channelTV;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      // Groups are Views in the hierarchy, so they are found by id like any other child.
      id = R.id.chromecastGroup;
      Group chromecastGroup = ViewBindings.findChildViewById(rootView, id);
      if (chromecastGroup == null) {
        break missingId;
      }

      id = R.id.chromecastStubIV;
      ImageView chromecastStubImage = ViewBindings.findChildViewById(rootView, id);
      if (chromecastStubImage == null) {
        break missingId;
      }

      id = R.id.chromecastStubTV;
      TextView chromecastStubText = ViewBindings.findChildViewById(rootView, id);
      if (chromecastStubText == null) {
        break missingId;
      }

      id = R.id.emptyDescriptionTV;
      TextView emptyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescriptionText == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyScheduleIV;
      ImageView emptyScheduleImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleImage == null) {
        break missingId;
      }

      id = R.id.emptyTitleTV;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The cast sits after headerView and before logoIV, so a root of another type throws
      // ClassCastException before the last five lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.logoIV;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.monthTV;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.scheduleRV;
      RecyclerView scheduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecyclerView == null) {
        break missingId;
      }

      // The player is the last lookup, so it is reported only when every earlier view was found.
      id = R.id.videoPlayer;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The arguments must match the constructor's order exactly, since several neighbouring
      // parameters share a type and a swap would still compile.
      return new ScheduleScreenBinding((ConstraintLayout) rootView, calendarRecyclerView,
          channelText, chromecastGroup, chromecastStubImage, chromecastStubText,
          emptyDescriptionText, emptyGroup, emptyScheduleImage, emptyTitleText, headerView,
          contentLayout, logoImage, monthText, progressLayout, scheduleRecyclerView, videoPlayer);
    }
    // Reached only by a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

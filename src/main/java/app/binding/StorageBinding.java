/*
 * Binds the storage screen's twenty-one views, all required, by checking each ID in a fixed order
 * and throwing with the resource name of the first one absent. The views include downloaded and
 * in-progress episode lists with their containers, an empty state made of a group, image and
 * texts, texts for space, file count and three color keys, a space progress bar, and a progress
 * overlay. There is no inflate, so the caller passes an already inflated root, and that root must
 * be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class StorageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * An android Space widget, which only occupies layout room; it is unrelated to the storage
   * amounts shown in the TextView fields such as episodesSpace and freeSpace.
   */
  @NonNull
  public final Space dataSpace;

  @NonNull
  public final RelativeLayout downloadedEpisodesLayout;

  @NonNull
  public final RecyclerView downloadedEpisodesRV;

  @NonNull
  public final TextView emptyDescription;

  /**
   * ConstraintLayout Group; changing its visibility affects every view it references, such as an
   * empty-state image and texts if the layout includes them.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Typed as TextView despite the color name; the layout must use a TextView or subclass under
   * this ID, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView emptySpaceColor;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView episodesSpace;

  @NonNull
  public final TextView filesCount;

  @NonNull
  public final TextView freeSpace;

  @NonNull
  public final TextView hopeChannelSpaceColor;

  @NonNull
  public final RelativeLayout inProgressEpisodesLayout;

  @NonNull
  public final RecyclerView inProgressEpisodesRV;

  @NonNull
  public final TextView phoneSpaceColor;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final View roundCornersView;

  @NonNull
  public final ImageView searchImage;

  /**
   * A plain ProgressBar, not the Material indicator used in the downloaded-item binding; its ID
   * must refer to a ProgressBar or subclass.
   */
  @NonNull
  public final ProgressBar spaceProgressBar;

  @NonNull
  public final TextView titleText;

  /**
   * List parameters are renamed when stored: downloadedEpisodesList goes to downloadedEpisodesRV
   * and inProgressEpisodesList to inProgressEpisodesRV. Keep the argument order in step with the
   * call at the end of bind.
   */
  private StorageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull Space dataSpace, @NonNull RelativeLayout downloadedEpisodesLayout,
      @NonNull RecyclerView downloadedEpisodesList, @NonNull TextView emptyDescription,
      @NonNull Group emptyGroup, @NonNull ImageView emptyImage, @NonNull TextView emptySpaceColor,
      @NonNull TextView emptyTitle, @NonNull TextView episodesSpace, @NonNull TextView filesCount,
      @NonNull TextView freeSpace, @NonNull TextView hopeChannelSpaceColor,
      @NonNull RelativeLayout inProgressEpisodesLayout,
      @NonNull RecyclerView inProgressEpisodesList, @NonNull TextView phoneSpaceColor,
      @NonNull FrameLayout progressLayout, @NonNull View roundCornersView,
      @NonNull ImageView searchImage, @NonNull ProgressBar spaceProgressBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.dataSpace = dataSpace;
    this.downloadedEpisodesLayout = downloadedEpisodesLayout;
    this.downloadedEpisodesRV = downloadedEpisodesList;
    this.emptyDescription = emptyDescription;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptySpaceColor = emptySpaceColor;
    this.emptyTitle = emptyTitle;
    this.episodesSpace = episodesSpace;
    this.filesCount = filesCount;
    this.freeSpace = freeSpace;
    this.hopeChannelSpaceColor = hopeChannelSpaceColor;
    this.inProgressEpisodesLayout = inProgressEpisodesLayout;
    this.inProgressEpisodesRV = inProgressEpisodesList;
    this.phoneSpaceColor = phoneSpaceColor;
    this.progressLayout = progressLayout;
    this.roundCornersView = roundCornersView;
    this.searchImage = searchImage;
    this.spaceProgressBar = spaceProgressBar;
    this.titleText = titleText;
  }

  @NonNull
  public static StorageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the ID that failed; the
    // earliest absent view in this order is the one reported.
    missingId: {
      id = R.id.backIV;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.dataSpace;
      Space dataSpace = ViewBindings.findChildViewById(rootView, id);
      if (dataSpace == null) {
        break missingId;
      }

      id = R.id.downloadedEpisodesLayout;
      RelativeLayout downloadedEpisodesLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadedEpisodesLayout == null) {
        break missingId;
      }

      id = R.id.downloadedEpisodesRV;
      RecyclerView downloadedEpisodesList = ViewBindings.findChildViewById(rootView, id);
      if (downloadedEpisodesList == null) {
        break missingId;
      }

      id = R.id.emptyDescriptionTV;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyIV;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptySpaceColorTV;
      TextView emptySpaceColor = ViewBindings.findChildViewById(rootView, id);
      if (emptySpaceColor == null) {
        break missingId;
      }

      id = R.id.emptyTitleTV;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The field drops the TV suffix of its ID; episodesSpaceTV is stored as episodesSpace.
      id = R.id.episodesSpaceTV;
      TextView episodesSpace = ViewBindings.findChildViewById(rootView, id);
      if (episodesSpace == null) {
        break missingId;
      }

      id = R.id.filesCountTV;
      TextView filesCount = ViewBindings.findChildViewById(rootView, id);
      if (filesCount == null) {
        break missingId;
      }

      id = R.id.freeSpaceTV;
      TextView freeSpace = ViewBindings.findChildViewById(rootView, id);
      if (freeSpace == null) {
        break missingId;
      }

      id = R.id.hopeChannelSpaceColorTV;
      TextView hopeChannelSpaceColor = ViewBindings.findChildViewById(rootView, id);
      if (hopeChannelSpaceColor == null) {
        break missingId;
      }

      id = R.id.inProgressEpisodesLayout;
      RelativeLayout inProgressEpisodesLayout = ViewBindings.findChildViewById(rootView, id);
      if (inProgressEpisodesLayout == null) {
        break missingId;
      }

      id = R.id.inProgressEpisodesRV;
      RecyclerView inProgressEpisodesList = ViewBindings.findChildViewById(rootView, id);
      if (inProgressEpisodesList == null) {
        break missingId;
      }

      id = R.id.phoneSpaceColorTV;
      TextView phoneSpaceColor = ViewBindings.findChildViewById(rootView, id);
      if (phoneSpaceColor == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.roundCornersView;
      View roundCornersView = ViewBindings.findChildViewById(rootView, id);
      if (roundCornersView == null) {
        break missingId;
      }

      id = R.id.searchIV;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.spaceProgressBar;
      // Assignment through the generic lookup throws ClassCastException if this ID belongs to a
      // view that is not a ProgressBar, before the null check runs.
      ProgressBar spaceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceProgressBar == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-one children are found, so a root that is not
      // a ConstraintLayout fails here and not at entry.
      return new StorageBinding((ConstraintLayout) rootView, backImage, dataSpace,
          downloadedEpisodesLayout, downloadedEpisodesList, emptyDescription, emptyGroup, emptyImage,
          emptySpaceColor, emptyTitle, episodesSpace, filesCount, freeSpace,
          hopeChannelSpaceColor, inProgressEpisodesLayout, inProgressEpisodesList, phoneSpaceColor,
          progressLayout, roundCornersView, searchImage, spaceProgressBar, titleText);
    }
    // Resolves the failed ID to its name, so a missing filesCountTV gives a message ending in
    // id/filesCountTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

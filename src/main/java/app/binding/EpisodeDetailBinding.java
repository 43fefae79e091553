/*
 * Collects typed references to the twenty views of the episode detail screen, all of them
 * required. These cover a header with back and logo images; title, channel and description texts;
 * a player view; download, link and recommended-episode lists with their titles; a constraint
 * group with two stub views; and a progress overlay. bind is the only entry point. It looks each
 * ID up in a fixed order, leaves the labeled block at the first absent view and throws with that
 * ID's resource name, and otherwise builds the instance. There is no inflate here, so the caller
 * must supply an already inflated root, and that root must be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class EpisodeDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView channelText;

  /**
   * A ConstraintLayout Group draws nothing; changing its visibility or elevation applies to every
   * view it references in the layout, so it is not a container of those views.
   */
  @NonNull
  public final Group chromecastGroup;

  @NonNull
  public final ImageView chromecastStubImage;

  @NonNull
  public final TextView chromecastStubText;

  @NonNull
  public final TextView description;

  /**
   * Container of the downloads section; downloadsRV and downloadsTitleTV are looked up separately
   * and are not reached through this field.
   */
  @NonNull
  public final RelativeLayout downloadsLayout;

  @NonNull
  public final RecyclerView downloadsRV;

  @NonNull
  public final TextView downloadsTitleTV;

  @NonNull
  public final View header;

  @NonNull
  public final RelativeLayout linksLayout;

  @NonNull
  public final RecyclerView linksRV;

  @NonNull
  public final TextView linksTitleTV;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Unlike downloads and links, the recommended section has no container field, only its list and
   * title.
   */
  @NonNull
  public final RecyclerView recommendedEpisodesRV;

  @NonNull
  public final TextView recommendedEpisodesTitleTV;

  @NonNull
  public final View roundCornersView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * List and title parameters are stored under different names: downloadsList goes to downloadsRV,
   * linksList to linksRV, and recommendedEpisodesTitle to recommendedEpisodesTitleTV. Keep the
   * order in step with the call at the end of bind.
   */
  private EpisodeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView channelText, @NonNull Group chromecastGroup,
      @NonNull ImageView chromecastStubImage, @NonNull TextView chromecastStubText,
      @NonNull TextView description, @NonNull RelativeLayout downloadsLayout,
      @NonNull RecyclerView downloadsList, @NonNull TextView downloadsTitle, @NonNull View header,
      @NonNull RelativeLayout linksLayout, @NonNull RecyclerView linksList,
      @NonNull TextView linksTitle, @NonNull ImageView logoImage,
      @NonNull FrameLayout progressLayout, @NonNull RecyclerView recommendedEpisodesList,
      @NonNull TextView recommendedEpisodesTitle, @NonNull View roundCornersView,
      @NonNull TextView titleText, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.channelText = channelText;
    this.chromecastGroup = chromecastGroup;
    this.chromecastStubImage = chromecastStubImage;
    this.chromecastStubText = chromecastStubText;
    this.description = description;
    this.downloadsLayout = downloadsLayout;
    this.downloadsRV = downloadsList;
    this.downloadsTitleTV = downloadsTitle;
    this.header = header;
    this.linksLayout = linksLayout;
    this.linksRV = linksList;
    this.linksTitleTV = linksTitle;
    this.logoImage = logoImage;
    this.progressLayout = progressLayout;
    this.recommendedEpisodesRV = recommendedEpisodesList;
    this.recommendedEpisodesTitleTV = recommendedEpisodesTitle;
    this.roundCornersView = roundCornersView;
    this.titleText = titleText;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static EpisodeDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed; the
    // first absent view in the order below is the only one reported.
    missingId: {
      id = R.id.backIV;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.channelTV;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.chromecastGroup;
      // The group is found like any other view and must have this ID in the layout, even though it
      // is a helper rather than a visible widget.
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

      id = R.id.descriptionTV;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.downloadsLayout;
      RelativeLayout downloadsLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadsLayout == null) {
        break missingId;
      }

      id = R.id.downloadsRV;
      RecyclerView downloadsList = ViewBindings.findChildViewById(rootView, id);
      if (downloadsList == null) {
        break missingId;
      }

      id = R.id.downloadsTitleTV;
      TextView downloadsTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadsTitle == null) {
        break missingId;
      }

      id = R.id.headerView;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linksLayout;
      RelativeLayout linksLayout = ViewBindings.findChildViewById(rootView, id);
      if (linksLayout == null) {
        break missingId;
      }

      id = R.id.linksRV;
      RecyclerView linksList = ViewBindings.findChildViewById(rootView, id);
      if (linksList == null) {
        break missingId;
      }

      id = R.id.linksTitleTV;
      TextView linksTitle = ViewBindings.findChildViewById(rootView, id);
      if (linksTitle == null) {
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

      id = R.id.recommendedEpisodesRV;
      RecyclerView recommendedEpisodesList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEpisodesList == null) {
        break missingId;
      }

      id = R.id.recommendedEpisodesTitleTV;
      TextView recommendedEpisodesTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEpisodesTitle == null) {
        break missingId;
      }

      id = R.id.roundCornersView;
      View roundCornersView = ViewBindings.findChildViewById(rootView, id);
      if (roundCornersView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // The player view is looked up like the others, so the layout must contain a PlayerView or
      // subclass under this ID, or the typed assignment throws ClassCastException.
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when every ID resolves.
      return new EpisodeDetailBinding((ConstraintLayout) rootView, backImage, channelText,
          chromecastGroup, chromecastStubImage, chromecastStubText, description, downloadsLayout,
          downloadsList, downloadsTitle, header, linksLayout, linksList, linksTitle, logoImage,
          progressLayout, recommendedEpisodesList, recommendedEpisodesTitle, roundCornersView,
          titleText, videoPlayer);
    }
    // Converts the last tried ID into its resource name for the message, for example a missing
    // videoPlayer ends the text with id/videoPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

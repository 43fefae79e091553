/*
 * Binds the episode card item, a CardView root holding a play icon, a preview image and a title.
 * inflate creates the layout and calls bind, which finds the three children in order and throws
 * with the resource name of the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import de.garsanix.hopechannel.R;

public final class EpisodeItemBinding {
  @NonNull
  private final CardView cardRoot;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView previewIV;

  @NonNull
  public final TextView titleText;

  private EpisodeItemBinding(@NonNull CardView cardRoot, @NonNull ImageView playImage,
      @NonNull ImageView previewImage, @NonNull TextView titleText) {
    this.cardRoot = cardRoot;
    this.playImage = playImage;
    this.previewIV = previewImage;
    this.titleText = titleText;
  }

  @NonNull
  public CardView getRoot() {
    return cardRoot;
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is deferred; a non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the ID of the child that was not found.
    missingId: {
      id = R.id.playIV;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.previewIV;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The titleTV ID is also used by other layouts, but the lookup searches only under this
      // root, so only this card's title is found.
      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found, so a wrong root type throws
      // ClassCastException only once all three IDs resolve.
      return new EpisodeItemBinding((CardView) rootView, playImage, previewImage, titleText);
    }
    // Builds the message from the resource name of the ID that failed, for example one ending in
    // id/previewIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

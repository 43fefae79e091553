/*
 * Gives typed access to an episode item from item_tv_episode. The layout pairs a plain card
 * (baseCardView, previewIV, playIV, titleTV) with a selected card that carries its own preview,
 * play and title views. inflate inflates the layout and immediately calls bind, which resolves all
 * eight children in order and throws NullPointerException on the first missing one. Unlike the
 * small card binding, no description views are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;
import de.garsanix.hopechannel.views.FocusableConstraintContainer;

/** View binding for the {@code item_tv_episode} layout. */
public final class ItemTvEpisodeBinding
{
    /**
     * Returned by getRoot. bind sets it by casting the view it was given, so it is exactly the
     * view passed in or inflated.
     */
    private final FocusableConstraintContainer rootView;

    public final CardView baseCardView;

    public final ImageView playIV;

    public final ImageView previewIV;

    public final CardView selectedCardView;

    public final ImageView selectedPlayIV;

    public final ImageView selectedPreviewIV;

    public final TextView selectedTitleTV;

    public final TextView titleTV;

    private ItemTvEpisodeBinding(FocusableConstraintContainer rootView, CardView baseCardView, ImageView playIV,
            ImageView previewIV, CardView selectedCardView, ImageView selectedPlayIV, ImageView selectedPreviewIV,
            TextView selectedTitleTV, TextView titleTV)
    {
        this.rootView = rootView;
        this.baseCardView = baseCardView;
        this.playIV = playIV;
        this.previewIV = previewIV;
        this.selectedCardView = selectedCardView;
        this.selectedPlayIV = selectedPlayIV;
        this.selectedPreviewIV = selectedPreviewIV;
        this.selectedTitleTV = selectedTitleTV;
        this.titleTV = titleTV;
    }

    public static ItemTvEpisodeBinding bind(View view)
    {
        int id;
        // Each lookup records its ID first. If, say, selectedPlayIV is absent, the four views
        // before it were found, id holds R.id.selectedPlayIV, and the throw below reports that
        // resource name.
        missingId: {
            id = R.id.baseCardView;
            CardView baseCardView = ViewBindings.findChildViewById(view, id);
            if (baseCardView == null) break missingId;

            id = R.id.playIV;
            ImageView playIV = ViewBindings.findChildViewById(view, id);
            if (playIV == null) break missingId;

            id = R.id.previewIV;
            ImageView previewIV = ViewBindings.findChildViewById(view, id);
            if (previewIV == null) break missingId;

            id = R.id.selectedCardView;
            CardView selectedCardView = ViewBindings.findChildViewById(view, id);
            if (selectedCardView == null) break missingId;

            id = R.id.selectedPlayIV;
            ImageView selectedPlayIV = ViewBindings.findChildViewById(view, id);
            if (selectedPlayIV == null) break missingId;

            id = R.id.selectedPreviewIV;
            ImageView selectedPreviewIV = ViewBindings.findChildViewById(view, id);
            if (selectedPreviewIV == null) break missingId;

            id = R.id.selectedTitleTV;
            TextView selectedTitleTV = ViewBindings.findChildViewById(view, id);
            if (selectedTitleTV == null) break missingId;

            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(view, id);
            if (titleTV == null) break missingId;

            // The root is cast only after every lookup succeeds, so a missing child is reported
            // before a wrong root type would be.
            return new ItemTvEpisodeBinding((FocusableConstraintContainer) view, baseCardView, playIV, previewIV, selectedCardView, selectedPlayIV, selectedPreviewIV, selectedTitleTV, titleTV);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemTvEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Passing false keeps the inflater from adding the view itself. bind then runs on a
        // detached root when the flag is false and on an attached one when it is true.
        View view = inflater.inflate(R.layout.item_tv_episode, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public FocusableConstraintContainer getRoot()
    {
        return rootView;
    }
}

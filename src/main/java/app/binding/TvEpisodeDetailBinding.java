/*
 * Binds the episode detail screen: a ScrollView root with a focusable container, title and
 * description text, an episode image in plain and selected cards, a progress overlay, and a
 * recommended-episodes RecyclerView with its heading. bind takes an already inflated view and
 * resolves the ten children by ID in a fixed order. It either returns a binding whose fields are
 * all non-null or throws on the first missing child.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;
import de.garsanix.hopechannel.views.FocusableConstraintContainer;

public final class TvEpisodeDetailBinding
{
    /**
     * Same instance as scrollView, because the constructor receives the cast root twice.
     */
    private final ScrollView rootView;

    public final TextView descriptionTV;

    public final CardView episodeHolderCardView;

    public final ImageView episodeIV;

    /**
     * Exposes the root publicly, since rootView is private and this binding has no getRoot.
     */
    public final ScrollView scrollView;

    public final FocusableConstraintContainer focusableContainer;

    public final FrameLayout progressLayout;

    public final RecyclerView recommendedEpisodesRV;

    public final TextView recommendedEpisodesTitleTV;

    public final CardView selectedEpisodeHolderCardView;

    public final ImageView selectedEpisodeIV;

    public final TextView titleTV;

    private TvEpisodeDetailBinding(ScrollView rootView, TextView descriptionTV, CardView episodeHolderCardView,
            ImageView episodeIV, ScrollView scrollView, FocusableConstraintContainer focusableContainer,
            FrameLayout progressLayout, RecyclerView recommendedEpisodesRV, TextView recommendedEpisodesTitleTV,
            CardView selectedEpisodeHolderCardView, ImageView selectedEpisodeIV, TextView titleTV)
    {
        this.rootView = rootView;
        this.descriptionTV = descriptionTV;
        this.episodeHolderCardView = episodeHolderCardView;
        this.episodeIV = episodeIV;
        this.scrollView = scrollView;
        this.focusableContainer = focusableContainer;
        this.progressLayout = progressLayout;
        this.recommendedEpisodesRV = recommendedEpisodesRV;
        this.recommendedEpisodesTitleTV = recommendedEpisodesTitleTV;
        this.selectedEpisodeHolderCardView = selectedEpisodeHolderCardView;
        this.selectedEpisodeIV = selectedEpisodeIV;
        this.titleTV = titleTV;
    }

    public static TvEpisodeDetailBinding bind(View view)
    {
        int id;
        // id is assigned before every lookup, so when one returns null the break carries that ID
        // to the throw. For example, if the recommended list is absent, the message names
        // <package>:id/recommendedEpisodesRV.
        missingId: {
            id = R.id.descriptionTV;
            TextView descriptionTV = ViewBindings.findChildViewById(view, id);
            if (descriptionTV == null) break missingId;

            id = R.id.episodeHolderCardView;
            CardView episodeHolderCardView = ViewBindings.findChildViewById(view, id);
            if (episodeHolderCardView == null) break missingId;

            id = R.id.episodeIV;
            ImageView episodeIV = ViewBindings.findChildViewById(view, id);
            if (episodeIV == null) break missingId;

            // The root is cast here instead of searched for, because findChildViewById looks only
            // below the view it is given. focusableContainer, by contrast, is a descendant and so
            // is looked up by ID below.
            ScrollView scrollView = (ScrollView) view;

            id = R.id.focusableContainer;
            FocusableConstraintContainer focusableContainer = ViewBindings.findChildViewById(view, id);
            if (focusableContainer == null) break missingId;

            // The progressLayout ID is shared with other screen bindings, and each binding
            // resolves it only within its own root.
            id = R.id.progressLayout;
            FrameLayout progressLayout = ViewBindings.findChildViewById(view, id);
            if (progressLayout == null) break missingId;

            id = R.id.recommendedEpisodesRV;
            RecyclerView recommendedEpisodesRV = ViewBindings.findChildViewById(view, id);
            if (recommendedEpisodesRV == null) break missingId;

            id = R.id.recommendedEpisodesTitleTV;
            TextView recommendedEpisodesTitleTV = ViewBindings.findChildViewById(view, id);
            if (recommendedEpisodesTitleTV == null) break missingId;

            id = R.id.selectedEpisodeHolderCardView;
            CardView selectedEpisodeHolderCardView = ViewBindings.findChildViewById(view, id);
            if (selectedEpisodeHolderCardView == null) break missingId;

            id = R.id.selectedEpisodeIV;
            ImageView selectedEpisodeIV = ViewBindings.findChildViewById(view, id);
            if (selectedEpisodeIV == null) break missingId;

            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(view, id);
            if (titleTV == null) break missingId;

            return new TvEpisodeDetailBinding(scrollView, descriptionTV, episodeHolderCardView, episodeIV, scrollView, focusableContainer, progressLayout, recommendedEpisodesRV, recommendedEpisodesTitleTV, selectedEpisodeHolderCardView, selectedEpisodeIV, titleTV);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // missing view's ID together with its package.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}

/*
 * Binds the show detail screen. Its NestedScrollView root holds a banner image, title and
 * description text, an episodes RelativeLayout, an episodes RecyclerView, two plain Views named
 * dimmedView and focusedView, and a progress overlay. bind works on an already inflated view: it
 * resolves eight children by ID and casts the root, and a missing child ends in a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;

public final class TvShowDetailBinding
{
    private final NestedScrollView rootView;

    /**
     * Typed only as View, like focusedView, so only base View operations are available through
     * these fields.
     */
    public final View dimmedView;

    public final RelativeLayout episodesLayout;

    public final View focusedView;

    public final FrameLayout progressLayout;

    /**
     * Same object as the private rootView. It is the only public route to the root, because this
     * binding has no getRoot.
     */
    public final NestedScrollView scrollView;

    public final ImageView showBannerIV;

    public final TextView showDescriptionTV;

    public final RecyclerView showEpisodesRV;

    public final TextView titleTV;

    private TvShowDetailBinding(NestedScrollView rootView, View dimmedView, RelativeLayout episodesLayout,
            View focusedView, FrameLayout progressLayout, NestedScrollView scrollView, ImageView showBannerIV,
            TextView showDescriptionTV, RecyclerView showEpisodesRV, TextView titleTV)
    {
        this.rootView = rootView;
        this.dimmedView = dimmedView;
        this.episodesLayout = episodesLayout;
        this.focusedView = focusedView;
        this.progressLayout = progressLayout;
        this.scrollView = scrollView;
        this.showBannerIV = showBannerIV;
        this.showDescriptionTV = showDescriptionTV;
        this.showEpisodesRV = showEpisodesRV;
        this.titleTV = titleTV;
    }

    public static TvShowDetailBinding bind(View view)
    {
        int id;
        // Each lookup records its ID first, so the throw reports the view that broke the sequence.
        // For example, if showBannerIV is absent, dimmedView through progressLayout were found and
        // the message names <package>:id/showBannerIV.
        missingId: {
            id = R.id.dimmedView;
            View dimmedView = ViewBindings.findChildViewById(view, id);
            if (dimmedView == null) break missingId;

            id = R.id.episodesLayout;
            RelativeLayout episodesLayout = ViewBindings.findChildViewById(view, id);
            if (episodesLayout == null) break missingId;

            id = R.id.focusedView;
            View focusedView = ViewBindings.findChildViewById(view, id);
            if (focusedView == null) break missingId;

            id = R.id.progressLayout;
            FrameLayout progressLayout = ViewBindings.findChildViewById(view, id);
            if (progressLayout == null) break missingId;

            // The root is cast here, partway through the sequence, because findChildViewById
            // searches only descendants. A root of another type throws ClassCastException after
            // the first four lookups and before the banner is checked.
            NestedScrollView scrollView = (NestedScrollView) view;

            id = R.id.showBannerIV;
            ImageView showBannerIV = ViewBindings.findChildViewById(view, id);
            if (showBannerIV == null) break missingId;

            id = R.id.showDescriptionTV;
            TextView showDescriptionTV = ViewBindings.findChildViewById(view, id);
            if (showDescriptionTV == null) break missingId;

            id = R.id.showEpisodesRV;
            RecyclerView showEpisodesRV = ViewBindings.findChildViewById(view, id);
            if (showEpisodesRV == null) break missingId;

            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(view, id);
            if (titleTV == null) break missingId;

            return new TvShowDetailBinding(scrollView, dimmedView, episodesLayout, focusedView, progressLayout, scrollView, showBannerIV, showDescriptionTV, showEpisodesRV, titleTV);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}

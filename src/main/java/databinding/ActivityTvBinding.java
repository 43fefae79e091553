/*
 * Binds the TV shell layout to typed fields. inflate inflates it with no parent and hands the root
 * to bind. bind looks up eighteen required children in field order, casts the root to
 * ConstraintLayout and builds the binding, throwing a NullPointerException that names the first
 * child not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;

/** View binding for the {@code activity_tv} layout (the TvActivity shell). */
public final class ActivityTvBinding
{
    /**
     * Cast from the inflated view, so the layout root must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field below is final and set once from a lookup in bind, so none is null on a
     * built binding.
     */
    public final ConstraintLayout bottomStreamInfoLayout;

    public final TextView channelNameTV;

    public final TextView channelsTV;

    public final TextView currentLiveEpisodeTitleTV;

    public final ProgressBar currentLiveProgressBar;

    public final TextView currentLiveShowTitleTV;

    public final TextView currentLiveTimeTV;

    public final TextView featuredTV;

    /**
     * A ConstraintLayout Group draws nothing of its own. Setting its visibility changes the
     * visibility of the views it references, so one call can show or hide a set of views.
     */
    public final Group liveDataGroup;

    public final TextView liveTV;

    public final TextView nextBadgeTV;

    public final TextView nextLiveEpisodeTitleTV;

    public final ProgressBar nextLiveProgressBar;

    public final TextView nextLiveShowTitleTV;

    public final TextView nextLiveTimeTV;

    public final TextView nowBadgeTV;

    public final TextView showsTV;

    public final ConstraintLayout topNavigationLayout;

    /**
     * Takes the views in the same order as the fields. Java matches arguments by position, so the
     * order of parameters, not their names, decides which field gets which view.
     */
    private ActivityTvBinding(ConstraintLayout rootView, ConstraintLayout bottomStreamInfoLayout,
            TextView channelNameTV, TextView channelsTV, TextView currentLiveEpisodeTitleTV,
            ProgressBar currentLiveProgressBar, TextView currentLiveShowTitleTV, TextView currentLiveTimeTV,
            TextView featuredTV, Group liveDataGroup, TextView liveTV, TextView nextBadgeTV,
            TextView nextLiveEpisodeTitleTV, ProgressBar nextLiveProgressBar, TextView nextLiveShowTitleTV,
            TextView nextLiveTimeTV, TextView nowBadgeTV, TextView showsTV, ConstraintLayout topNavigationLayout)
    {
        this.rootView = rootView;
        this.bottomStreamInfoLayout = bottomStreamInfoLayout;
        this.channelNameTV = channelNameTV;
        this.channelsTV = channelsTV;
        this.currentLiveEpisodeTitleTV = currentLiveEpisodeTitleTV;
        this.currentLiveProgressBar = currentLiveProgressBar;
        this.currentLiveShowTitleTV = currentLiveShowTitleTV;
        this.currentLiveTimeTV = currentLiveTimeTV;
        this.featuredTV = featuredTV;
        this.liveDataGroup = liveDataGroup;
        this.liveTV = liveTV;
        this.nextBadgeTV = nextBadgeTV;
        this.nextLiveEpisodeTitleTV = nextLiveEpisodeTitleTV;
        this.nextLiveProgressBar = nextLiveProgressBar;
        this.nextLiveShowTitleTV = nextLiveShowTitleTV;
        this.nextLiveTimeTV = nextLiveTimeTV;
        this.nowBadgeTV = nowBadgeTV;
        this.showsTV = showsTV;
        this.topNavigationLayout = topNavigationLayout;
    }

    /**
     * Every child is required; the first missing one throws, naming its resource.
     */
    public static ActivityTvBinding bind(View view)
    {
        // Overwritten before each lookup, so on a break it holds the id of the view that was
        // missing.
        int id;
        // A labelled block: every failed lookup breaks out to the throw below, and only a full
        // sequence of found views reaches the return.
        missingId: {
            id = R.id.bottomStreamInfoLayout;
            // findChildViewById searches under view, never view itself, so each id must sit on a
            // descendant.
            ConstraintLayout bottomStreamInfoLayout = ViewBindings.findChildViewById(view, id);
            if (bottomStreamInfoLayout == null) break missingId;

            id = R.id.channelNameTV;
            TextView channelNameTV = ViewBindings.findChildViewById(view, id);
            if (channelNameTV == null) break missingId;

            id = R.id.channelsTV;
            TextView channelsTV = ViewBindings.findChildViewById(view, id);
            if (channelsTV == null) break missingId;

            id = R.id.currentLiveEpisodeTitleTV;
            TextView currentLiveEpisodeTitleTV = ViewBindings.findChildViewById(view, id);
            if (currentLiveEpisodeTitleTV == null) break missingId;

            id = R.id.currentLiveProgressBar;
            // The assignment casts the found view to ProgressBar, so a view of another class under
            // this id fails with ClassCastException.
            ProgressBar currentLiveProgressBar = ViewBindings.findChildViewById(view, id);
            if (currentLiveProgressBar == null) break missingId;

            id = R.id.currentLiveShowTitleTV;
            TextView currentLiveShowTitleTV = ViewBindings.findChildViewById(view, id);
            if (currentLiveShowTitleTV == null) break missingId;

            id = R.id.currentLiveTimeTV;
            TextView currentLiveTimeTV = ViewBindings.findChildViewById(view, id);
            if (currentLiveTimeTV == null) break missingId;

            id = R.id.featuredTV;
            TextView featuredTV = ViewBindings.findChildViewById(view, id);
            if (featuredTV == null) break missingId;

            id = R.id.liveDataGroup;
            Group liveDataGroup = ViewBindings.findChildViewById(view, id);
            if (liveDataGroup == null) break missingId;

            id = R.id.liveTV;
            TextView liveTV = ViewBindings.findChildViewById(view, id);
            if (liveTV == null) break missingId;

            id = R.id.nextBadgeTV;
            TextView nextBadgeTV = ViewBindings.findChildViewById(view, id);
            if (nextBadgeTV == null) break missingId;

            id = R.id.nextLiveEpisodeTitleTV;
            TextView nextLiveEpisodeTitleTV = ViewBindings.findChildViewById(view, id);
            if (nextLiveEpisodeTitleTV == null) break missingId;

            id = R.id.nextLiveProgressBar;
            ProgressBar nextLiveProgressBar = ViewBindings.findChildViewById(view, id);
            if (nextLiveProgressBar == null) break missingId;

            id = R.id.nextLiveShowTitleTV;
            TextView nextLiveShowTitleTV = ViewBindings.findChildViewById(view, id);
            if (nextLiveShowTitleTV == null) break missingId;

            id = R.id.nextLiveTimeTV;
            TextView nextLiveTimeTV = ViewBindings.findChildViewById(view, id);
            if (nextLiveTimeTV == null) break missingId;

            id = R.id.nowBadgeTV;
            TextView nowBadgeTV = ViewBindings.findChildViewById(view, id);
            if (nowBadgeTV == null) break missingId;

            id = R.id.showsTV;
            TextView showsTV = ViewBindings.findChildViewById(view, id);
            if (showsTV == null) break missingId;

            id = R.id.topNavigationLayout;
            ConstraintLayout topNavigationLayout = ViewBindings.findChildViewById(view, id);
            // The last lookup; getting past it means all eighteen views were found.
            if (topNavigationLayout == null) break missingId;

            // The root cast is the only check on the root's own type; a root of another class
            // throws ClassCastException here.
            return new ActivityTvBinding((ConstraintLayout) view, bottomStreamInfoLayout, channelNameTV, channelsTV,
                    currentLiveEpisodeTitleTV, currentLiveProgressBar, currentLiveShowTitleTV, currentLiveTimeTV,
                    featuredTV, liveDataGroup, liveTV, nextBadgeTV, nextLiveEpisodeTitleTV, nextLiveProgressBar,
                    nextLiveShowTitleTV, nextLiveTimeTV, nowBadgeTV, showsTV, topNavigationLayout);
        }
        // getResourceName turns the failing id into its package:type/name form. An id unknown to
        // the resources would make it throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates the activity layout without a parent; the caller passes getRoot() to setContentView.
     */
    public static ActivityTvBinding inflate(LayoutInflater inflater)
    {
        // A null parent means the root element's layout_ attributes produce no layout params at
        // inflation, and attachToRoot has no effect.
        View view = inflater.inflate(R.layout.activity_tv, null, false);
        // The inflated view, not a parent, is what bind receives, so the ConstraintLayout cast
        // applies to the layout's own root.
        return bind(view);
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }
}

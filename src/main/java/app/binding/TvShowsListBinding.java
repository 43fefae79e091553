/*
 * Binds an inflated ConstraintLayout to its progress FrameLayout and its shows RecyclerView. bind
 * checks progressLayout first and showsRV second, so when both are missing the message names
 * progressLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;

public final class TvShowsListBinding
{
    private final ConstraintLayout rootView;

    public final FrameLayout progressLayout;

    public final RecyclerView showsRV;

    private TvShowsListBinding(ConstraintLayout rootView, FrameLayout progressLayout, RecyclerView showsRV)
    {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
        this.showsRV = showsRV;
    }

    public static TvShowsListBinding bind(View view)
    {
        int id;
        missingId: {
            id = R.id.progressLayout;
            FrameLayout progressLayout = ViewBindings.findChildViewById(view, id);
            if (progressLayout == null) break missingId;

            id = R.id.showsRV;
            RecyclerView showsRV = ViewBindings.findChildViewById(view, id);
            if (showsRV == null) break missingId;

            // Both lookups have succeeded by this point. The root cast comes last, so a root of
            // another type fails with ClassCastException instead of the missing-view message.
            return new TvShowsListBinding((ConstraintLayout) view, progressLayout, showsRV);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}

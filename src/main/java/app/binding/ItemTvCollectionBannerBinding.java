/*
 * Binds the item_tv_collection_banner layout, a ConstraintLayout holding a featured carousel zone
 * view and a RecyclerView of shows. inflate creates the view and passes it to bind. bind checks
 * both children in order and either builds the binding or throws with the name of the first absent
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;

/** View binding for the {@code item_tv_collection_banner} layout. */
public final class ItemTvCollectionBannerBinding
{
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so callers get just the base View operations through this field.
     */
    public final View featuredCarouselZoneView;

    public final RecyclerView showsRV;

    private ItemTvCollectionBannerBinding(ConstraintLayout rootView, View featuredCarouselZoneView, RecyclerView showsRV)
    {
        this.rootView = rootView;
        this.featuredCarouselZoneView = featuredCarouselZoneView;
        this.showsRV = showsRV;
    }

    public static ItemTvCollectionBannerBinding bind(View view)
    {
        int id;
        missingId: {
            id = R.id.featuredCarouselZoneView;
            View featuredCarouselZoneView = ViewBindings.findChildViewById(view, id);
            if (featuredCarouselZoneView == null) break missingId;

            id = R.id.showsRV;
            RecyclerView showsRV = ViewBindings.findChildViewById(view, id);
            if (showsRV == null) break missingId;

            // The root is cast last, after both children are found. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view
            // exception.
            return new ItemTvCollectionBannerBinding((ConstraintLayout) view, featuredCarouselZoneView, showsRV);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemTvCollectionBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        View view = inflater.inflate(R.layout.item_tv_collection_banner, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }
}

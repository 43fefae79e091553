/*
 * Binds one show tile from item_tv_show: a plain card with showIV, a selected card with
 * selectedShowIV, and a title. inflate produces the view and forwards it to bind, which checks
 * each child by ID and throws on the first missing one. getRoot returns the root.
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

/** View binding for the {@code item_tv_show} layout. */
public final class ItemTvShowBinding
{
    private final FocusableConstraintContainer rootView;

    public final CardView baseCardView;

    /**
     * Points at the root container itself, the same instance held in rootView.
     */
    public final FocusableConstraintContainer focusableContainer;

    public final CardView selectedCardView;

    public final ImageView selectedShowIV;

    public final ImageView showIV;

    public final TextView titleTV;

    private ItemTvShowBinding(FocusableConstraintContainer rootView, CardView baseCardView,
            FocusableConstraintContainer focusableContainer, CardView selectedCardView, ImageView selectedShowIV,
            ImageView showIV, TextView titleTV)
    {
        this.rootView = rootView;
        this.baseCardView = baseCardView;
        this.focusableContainer = focusableContainer;
        this.selectedCardView = selectedCardView;
        this.selectedShowIV = selectedShowIV;
        this.showIV = showIV;
        this.titleTV = titleTV;
    }

    public static ItemTvShowBinding bind(View view)
    {
        int id;
        // id always holds the ID being searched, so a break sends control to the throw with that
        // view's name.
        missingId: {
            id = R.id.baseCardView;
            CardView baseCardView = ViewBindings.findChildViewById(view, id);
            if (baseCardView == null) break missingId;

            // Cast rather than looked up, because findChildViewById searches only the view's
            // children. If the root is another type, this throws ClassCastException after
            // baseCardView has already been found.
            FocusableConstraintContainer focusableContainer = (FocusableConstraintContainer) view;

            id = R.id.selectedCardView;
            CardView selectedCardView = ViewBindings.findChildViewById(view, id);
            if (selectedCardView == null) break missingId;

            id = R.id.selectedShowIV;
            ImageView selectedShowIV = ViewBindings.findChildViewById(view, id);
            if (selectedShowIV == null) break missingId;

            id = R.id.showIV;
            ImageView showIV = ViewBindings.findChildViewById(view, id);
            if (showIV == null) break missingId;

            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(view, id);
            if (titleTV == null) break missingId;

            return new ItemTvShowBinding((FocusableConstraintContainer) view, baseCardView, focusableContainer, selectedCardView, selectedShowIV, showIV, titleTV);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemTvShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Passing parent gives the root correct layout params. Adding the view is left to the
        // attachToParent check, which needs a non-null parent when the flag is true.
        View view = inflater.inflate(R.layout.item_tv_show, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public FocusableConstraintContainer getRoot()
    {
        return rootView;
    }
}

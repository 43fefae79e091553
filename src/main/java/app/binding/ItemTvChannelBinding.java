/*
 * Holds typed references to the views of one channel item inflated from item_tv_channel: name and
 * language text plus featured, live and shows images. inflate builds the tree and passes it to
 * bind, which resolves every child by ID and throws on the first one missing, so a returned
 * binding has no null field. getRoot hands back the root container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;
import de.garsanix.hopechannel.views.FocusableConstraintContainer;

/** View binding for the {@code item_tv_channel} layout. */
public final class ItemTvChannelBinding
{
    private final FocusableConstraintContainer rootView;

    public final ImageView featuredIV;

    public final TextView languageTV;

    public final ImageView liveIV;

    public final TextView nameTV;

    public final ImageView showsIV;

    private ItemTvChannelBinding(FocusableConstraintContainer rootView, ImageView featuredIV, TextView languageTV,
            ImageView liveIV, TextView nameTV, ImageView showsIV)
    {
        this.rootView = rootView;
        this.featuredIV = featuredIV;
        this.languageTV = languageTV;
        this.liveIV = liveIV;
        this.nameTV = nameTV;
        this.showsIV = showsIV;
    }

    public static ItemTvChannelBinding bind(View view)
    {
        int id;
        // id is set just before each lookup, so the exception after the block names the view that
        // was missing. When several views are absent, the order here decides which ID is reported.
        missingId: {
            id = R.id.featuredIV;
            ImageView featuredIV = ViewBindings.findChildViewById(view, id);
            if (featuredIV == null) break missingId;

            id = R.id.languageTV;
            TextView languageTV = ViewBindings.findChildViewById(view, id);
            if (languageTV == null) break missingId;

            id = R.id.liveIV;
            ImageView liveIV = ViewBindings.findChildViewById(view, id);
            if (liveIV == null) break missingId;

            id = R.id.nameTV;
            TextView nameTV = ViewBindings.findChildViewById(view, id);
            if (nameTV == null) break missingId;

            id = R.id.showsIV;
            ImageView showsIV = ViewBindings.findChildViewById(view, id);
            if (showsIV == null) break missingId;

            return new ItemTvChannelBinding((FocusableConstraintContainer) view, featuredIV, languageTV, liveIV, nameTV, showsIV);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemTvChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // parent supplies the layout params for the inflated root, while attaching is done
        // separately below. When attachToParent is true, parent must not be null.
        View view = inflater.inflate(R.layout.item_tv_channel, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public FocusableConstraintContainer getRoot()
    {
        return rootView;
    }
}

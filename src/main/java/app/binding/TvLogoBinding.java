/*
 * Binds an inflated ConstraintLayout to its logo ImageView, found by R.id.logoIV. bind either
 * returns the binding or throws NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;

public final class TvLogoBinding
{
    private final ConstraintLayout rootView;

    public final ImageView logoIV;

    private TvLogoBinding(ConstraintLayout rootView, ImageView logoIV)
    {
        this.rootView = rootView;
        this.logoIV = logoIV;
    }

    public static TvLogoBinding bind(View view)
    {
        ImageView logoIV = ViewBindings.findChildViewById(view, R.id.logoIV);
        if (logoIV == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.logoIV)));
        }
        // The root cast comes after the lookup, so a missing logo is reported before any wrong
        // root type.
        return new TvLogoBinding((ConstraintLayout) view, logoIV);
    }

}

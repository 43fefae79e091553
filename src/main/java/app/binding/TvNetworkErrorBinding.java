/*
 * Binds a network error screen: a ConstraintLayout root with a title, a description, an image and
 * a try-again Button. bind takes the already inflated root and looks up the four children in a
 * fixed order. It returns a binding only when all four are present; otherwise it throws
 * NullPointerException with the name of the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;

public final class TvNetworkErrorBinding
{
    private final ConstraintLayout rootView;

    public final TextView networkErrorDescriptionTV;

    public final ImageView networkErrorIV;

    public final TextView networkErrorTitleTV;

    /**
     * Typed as Button, so the generic result of findChildViewById is cast to Button when it is
     * assigned.
     */
    public final Button tryAgainBtn;

    private TvNetworkErrorBinding(ConstraintLayout rootView, TextView networkErrorDescriptionTV,
            ImageView networkErrorIV, TextView networkErrorTitleTV, Button tryAgainBtn)
    {
        this.rootView = rootView;
        this.networkErrorDescriptionTV = networkErrorDescriptionTV;
        this.networkErrorIV = networkErrorIV;
        this.networkErrorTitleTV = networkErrorTitleTV;
        this.tryAgainBtn = tryAgainBtn;
    }

    public static TvNetworkErrorBinding bind(View view)
    {
        int id;
        // id is overwritten before each lookup, so after a break it names the absent view. For
        // example, if only tryAgainBtn is missing, the three lookups before it succeed and the
        // message names <package>:id/tryAgainBtn.
        missingId: {
            id = R.id.networkErrorDescriptionTV;
            TextView networkErrorDescriptionTV = ViewBindings.findChildViewById(view, id);
            if (networkErrorDescriptionTV == null) break missingId;

            id = R.id.networkErrorIV;
            ImageView networkErrorIV = ViewBindings.findChildViewById(view, id);
            if (networkErrorIV == null) break missingId;

            id = R.id.networkErrorTitleTV;
            TextView networkErrorTitleTV = ViewBindings.findChildViewById(view, id);
            if (networkErrorTitleTV == null) break missingId;

            id = R.id.tryAgainBtn;
            Button tryAgainBtn = ViewBindings.findChildViewById(view, id);
            if (tryAgainBtn == null) break missingId;

            return new TvNetworkErrorBinding((ConstraintLayout) view, networkErrorDescriptionTV, networkErrorIV, networkErrorTitleTV, tryAgainBtn);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}

/*
 * Wraps the views of one small card item, inflated from item_tv_card_small, in final typed fields.
 * inflate creates the view tree and hands it to bind. bind looks up each child by ID, fails fast
 * on the first missing one and builds the binding, and getRoot returns the root container. The
 * layout holds two parallel sets of card views, a plain set and a selected set, each with title,
 * description, play and preview views, and the binding exposes both sets.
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

/** View binding for the {@code item_tv_card_small} layout. */
public final class ItemTvCardSmallBinding
{
    /**
     * Same object as focusableContainer: bind casts the one root view and passes it into both
     * constructor slots.
     */
    private final FocusableConstraintContainer rootView;

    public final CardView baseCardView;

    public final TextView descriptionTV;

    public final FocusableConstraintContainer focusableContainer;

    public final ImageView playIV;

    public final ImageView previewIV;

    public final CardView selectedCardView;

    public final TextView selectedDescriptionTV;

    public final ImageView selectedPlayIV;

    public final ImageView selectedPreviewIV;

    public final TextView selectedTitleTV;

    public final TextView titleTV;

    private ItemTvCardSmallBinding(FocusableConstraintContainer rootView, CardView baseCardView, TextView descriptionTV,
            FocusableConstraintContainer focusableContainer, ImageView playIV, ImageView previewIV,
            CardView selectedCardView, TextView selectedDescriptionTV, ImageView selectedPlayIV,
            ImageView selectedPreviewIV, TextView selectedTitleTV, TextView titleTV)
    {
        this.rootView = rootView;
        this.baseCardView = baseCardView;
        this.descriptionTV = descriptionTV;
        this.focusableContainer = focusableContainer;
        this.playIV = playIV;
        this.previewIV = previewIV;
        this.selectedCardView = selectedCardView;
        this.selectedDescriptionTV = selectedDescriptionTV;
        this.selectedPlayIV = selectedPlayIV;
        this.selectedPreviewIV = selectedPreviewIV;
        this.selectedTitleTV = selectedTitleTV;
        this.titleTV = titleTV;
    }

    public static ItemTvCardSmallBinding bind(View view)
    {
        int id;
        // Lookups run in a fixed order, and each first writes its ID into id. A break leaves the
        // block with id naming the first child that findChildViewById could not find; for example,
        // a missing playIV gives "Missing required view with ID: <package>:id/playIV".
        missingId: {
            id = R.id.baseCardView;
            CardView baseCardView = ViewBindings.findChildViewById(view, id);
            if (baseCardView == null) break missingId;

            id = R.id.descriptionTV;
            TextView descriptionTV = ViewBindings.findChildViewById(view, id);
            if (descriptionTV == null) break missingId;

            // The root is cast here rather than looked up, because findChildViewById searches only
            // below the given view. If the root is another type, this line throws
            // ClassCastException instead of the NullPointerException below, after baseCardView and
            // descriptionTV have already been found.
            FocusableConstraintContainer focusableContainer = (FocusableConstraintContainer) view;

            id = R.id.playIV;
            ImageView playIV = ViewBindings.findChildViewById(view, id);
            if (playIV == null) break missingId;

            id = R.id.previewIV;
            ImageView previewIV = ViewBindings.findChildViewById(view, id);
            if (previewIV == null) break missingId;

            id = R.id.selectedCardView;
            CardView selectedCardView = ViewBindings.findChildViewById(view, id);
            if (selectedCardView == null) break missingId;

            id = R.id.selectedDescriptionTV;
            TextView selectedDescriptionTV = ViewBindings.findChildViewById(view, id);
            if (selectedDescriptionTV == null) break missingId;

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

            return new ItemTvCardSmallBinding((FocusableConstraintContainer) view, baseCardView, descriptionTV, focusableContainer, playIV, previewIV, selectedCardView, selectedDescriptionTV, selectedPlayIV, selectedPreviewIV, selectedTitleTV, titleTV);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemTvCardSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Inflating against parent with attach set to false lets the root's layout attributes
        // resolve as the parent's LayoutParams without adding the view yet. The attach flag is
        // then applied by hand, so a null parent works only when attachToParent is false.
        View view = inflater.inflate(R.layout.item_tv_card_small, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public FocusableConstraintContainer getRoot()
    {
        return rootView;
    }
}

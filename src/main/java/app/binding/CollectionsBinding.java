/*
 * Binds an already inflated view whose root is a ScrollView to typed references for its
 * RecyclerView and its progress FrameLayout. bind is the only entry point: it either returns a
 * binding with every field filled or throws, so no field is ever null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;

public final class CollectionsBinding
{
    private final ScrollView rootView;

    public final RecyclerView collectionsRv;

    public final FrameLayout progressLayout;

    private CollectionsBinding(ScrollView rootView, RecyclerView collectionsRv, FrameLayout progressLayout)
    {
        this.rootView = rootView;
        this.collectionsRv = collectionsRv;
        this.progressLayout = progressLayout;
    }

    public static CollectionsBinding bind(View view)
    {
        int id;
        // Each lookup stores its ID in id before searching. A break out of this block therefore
        // leaves id naming the first absent view, and the exception message reports that view.
        missingId: {
            id = R.id.collectionsRv;
            RecyclerView collectionsRv = ViewBindings.findChildViewById(view, id);
            if (collectionsRv == null) break missingId;

            id = R.id.progressLayout;
            FrameLayout progressLayout = ViewBindings.findChildViewById(view, id);
            if (progressLayout == null) break missingId;

            return new CollectionsBinding((ScrollView) view, collectionsRv, progressLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}

/*
 * Binds an already inflated ConstraintLayout that holds an ExoPlayer PlayerView, found by
 * R.id.videoPlayer. bind throws NullPointerException naming that ID when the view is absent.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBindings;
import de.garsanix.hopechannel.R;

public final class PlayerBinding
{
    private final ConstraintLayout rootView;

    public final PlayerView videoPlayer;

    private PlayerBinding(ConstraintLayout rootView, PlayerView videoPlayer)
    {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
    }

    public static PlayerBinding bind(View view)
    {
        PlayerView videoPlayer = ViewBindings.findChildViewById(view, R.id.videoPlayer);
        if (videoPlayer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.videoPlayer)));
        }
        // The root is cast only after the player view is found, so a wrong root type surfaces
        // afterwards as ClassCastException.
        return new PlayerBinding((ConstraintLayout) view, videoPlayer);
    }

}

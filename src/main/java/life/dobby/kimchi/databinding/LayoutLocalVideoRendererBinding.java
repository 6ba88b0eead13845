/*
 * Inflates the local video renderer layout and keeps typed references to its root frame, its
 * player view and its unavailable notice. inflate always inflates unattached and then adds the
 * root to the parent itself when asked, before handing that root to bind, which casts it and looks
 * up the two children by id.
 */
package life.dobby.kimchi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import life.dobby.kimchi.R;
import life.dobby.kimchi.playerprocess.player.renderer.CustomFrameLayout;

/**
 * View binding of layout_local_video_renderer.
 */
public final class LayoutLocalVideoRendererBinding implements ViewBinding {
    private final CustomFrameLayout rootView;
    public final PlayerView playerView;
    public final View unavailableNotice;

    private LayoutLocalVideoRendererBinding(CustomFrameLayout rootView, PlayerView playerView, View unavailableNotice) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.unavailableNotice = unavailableNotice;
    }

    @Override
    public CustomFrameLayout getRoot() {
        return rootView;
    }

    public static LayoutLocalVideoRendererBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // is the view bind must receive.
        View root = inflater.inflate(R.layout.layout_local_video_renderer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutLocalVideoRendererBinding bind(View rootView) {
        // The casts throw ClassCastException if the root or the player_view child has another
        // type.
        return new LayoutLocalVideoRendererBinding((CustomFrameLayout) rootView,
                (PlayerView) rootView.findViewById(R.id.player_view),
                rootView.findViewById(R.id.unavailable_notice));
    }
}

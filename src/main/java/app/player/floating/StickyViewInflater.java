/*
 * Inflates the sticky overlay layout and wraps it in a MotionPlayerBinding after checking that
 * every required child view exists. The six lookups run in a fixed order, each nested inside the
 * success of the one before. missingId is updated before each lookup, so it always holds the id
 * being looked for. If a lookup returns null, control drops out of the nesting and a
 * NullPointerException is thrown naming that view's resource, so a layout without one of these
 * views fails on first access to the binding.
 */
package app.player.floating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.MotionPlayerBinding;

import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.R;
import life.dobby.kimchi.widgets.FixedMotionLayout;

public final class StickyViewInflater extends Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {

    public final StickyPlayerView owner;

    public StickyViewInflater(StickyPlayerView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Inflated with no parent and without attaching, so the root is not in any hierarchy until
        // StickyPlayerView adds it to the window manager.
        View rootView = LayoutInflater.from(this.owner.context).inflate(R.layout.layout_floating_sticky_view, null, false);
        // The cast throws ClassCastException if the layout root is not a FixedMotionLayout.
        FixedMotionLayout rootLayout = (FixedMotionLayout) rootView;
        // id of the view that was looked up last, reported when it is missing
        int missingId = R.id.detailsContainer;
        FrameLayout detailsContainer = (FrameLayout) rootView.findViewById(R.id.detailsContainer);
        if (detailsContainer != null) {
            missingId = R.id.playerBottomArea;
            ConstraintLayout playerBottomArea = (ConstraintLayout) rootView.findViewById(R.id.playerBottomArea);
            if (playerBottomArea != null) {
                missingId = R.id.playerContainer;
                FrameLayout playerContainer = (FrameLayout) rootView.findViewById(R.id.playerContainer);
                if (playerContainer != null) {
                    missingId = R.id.playerContainerAnchor;
                    View playerContainerAnchor = rootView.findViewById(R.id.playerContainerAnchor);
                    if (playerContainerAnchor != null) {
                        missingId = R.id.playerFrame;
                        FrameLayout playerFrame = (FrameLayout) rootView.findViewById(R.id.playerFrame);
                        if (playerFrame != null) {
                            missingId = R.id.playerFrameBackground;
                            View playerFrameBackground = rootView.findViewById(R.id.playerFrameBackground);
                            if (playerFrameBackground != null) {
                                // Reached only when all six lookups returned a view.
                                return new MotionPlayerBinding((FixedMotionLayout) rootView, rootLayout, detailsContainer, playerBottomArea,
                                        playerContainer, playerContainerAnchor, playerFrame, playerFrameBackground);
                            }
                        }
                    }
                }
            }
        }

        // For example, if playerFrame is absent, missingId still holds R.id.playerFrame and the
        // message ends with that id's full resource name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Keeps the details panel's visibility in step with the sticky overlay's motion transitions and
 * reports when the overlay has settled at idle. The panel becomes visible as soon as a transition
 * toward the play state starts, since the third argument of onTransitionStarted is the end state.
 */
package app.player.floating;

import android.view.View;
import androidx.constraintlayout.motion.widget.TransitionAdapter;

import androidx.constraintlayout.motion.widget.MotionLayout;

import kotlin.Unit;

import life.dobby.kimchi.R;

public final class StickyMotionListener extends TransitionAdapter {

    public final StickyPlayerView owner;

    public StickyMotionListener(StickyPlayerView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int p1, int currentState) {
        if (currentState == R.id.play) {
            owner.getDetailsView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentState) {
        // Completing at idle hides the panel and then calls onIdle, read when the callback runs.
        // Completing at play shows the panel, and any other end state changes nothing.
        if (currentState != R.id.idle) {
            if (currentState == R.id.play) {
                owner.getDetailsView().setVisibility(View.VISIBLE);
            }
        } else {
            owner.getDetailsView().setVisibility(View.GONE);
            kotlin.jvm.functions.Function0<Unit> onIdle = owner.onIdle;
            if (onIdle != null) {
                onIdle.invoke();
            }
        }
    }
}

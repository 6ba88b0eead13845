package app.player.floating;

import a0.f.a.b.w;

import androidx.constraintlayout.motion.widget.MotionLayout;

import l.o;

import life.dobby.kimchi.R;

/**
 * b shows the details view when its state is play. d also shows them at play; at idle it hides
 * them (GONE) and then calls onIdle if set.
 */
public final class StickyMotionListener extends w {

    public final StickyPlayerView owner;

    public StickyMotionListener(StickyPlayerView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void b(MotionLayout motionLayout, int p1, int currentState) {
        if (currentState == R.id.play) {
            owner.getDetailsView().setVisibility(0);
        }
    }

    @Override
    public void d(MotionLayout motionLayout, int currentState) {
        if (currentState != R.id.idle) {
            if (currentState == R.id.play) {
                owner.getDetailsView().setVisibility(0);
            }
        } else {
            owner.getDetailsView().setVisibility(8);
            l.u.b.a<o> onIdle = owner.onIdle;
            if (onIdle != null) {
                onIdle.invoke();
            }
        }
    }
}

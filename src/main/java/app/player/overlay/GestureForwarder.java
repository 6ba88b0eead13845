/*
 * Forwards touch gestures from a GestureDetector to the delegate of a GestureHookLayout. The
 * delegate is looked up again on each callback, so one set or cleared later is honoured. Each
 * handler returns true whether or not a delegate exists, so the detector treats every down, scroll
 * and tap as consumed. A confirmed single tap is also replayed onto the layout's children, so
 * child views can still react to taps the detector took over.
 */
package app.player.overlay;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.playerprocess.ui.widgets.GestureHookLayout;

public final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {
    /**
     * Its delegate receives the gestures and its children receive replayed taps;
     * onSingleTapConfirmed casts it to FrameLayout, so it must be one.
     */
    public final GestureHookLayout layout;

    public GestureForwarder(GestureHookLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "e");
        GestureHookLayout.GestureHookListener delegate = this.layout.getDelegate();
        if (delegate != null) {
            delegate.onDoubleTap(event);
        }

        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "e");
        GestureHookLayout.GestureHookListener delegate = this.layout.getDelegate();
        if (delegate != null) {
            delegate.onDown(event);
        }

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        // A scroll reaches the delegate through onFling with only the start and current events;
        // the distances are dropped.
        GestureHookLayout.GestureHookListener delegate = this.layout.getDelegate();
        if (delegate != null) {
            delegate.onFling(e1, e2);
        }

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "e");
        GestureHookLayout.GestureHookListener delegate = this.layout.getDelegate();
        if (delegate != null) {
            delegate.onSingleTapConfirmed(event);
        }

        // The cast throws ClassCastException if the layout is not a FrameLayout.
        FrameLayout frame = (FrameLayout)this.layout;
        int childCount = frame.getChildCount();

        // Replays the tap as a down/up pair on each child until one of them handles it.
        for(int i = 0; i < childCount; ++i) {
            View child = frame.getChildAt(i);
            if (child != null) {
                MotionEvent copy = MotionEvent.obtain(event);
                Intrinsics.checkNotNullExpressionValue(copy, "downEvent");
                // Action 0 is ACTION_DOWN; the copy keeps the original event's coordinates and
                // time.
                copy.setAction(0);
                boolean handled = child.dispatchTouchEvent(copy);
                copy.recycle();
                copy = MotionEvent.obtain(event);
                Intrinsics.checkNotNullExpressionValue(copy, "upEvent");
                // Action 1 is ACTION_UP; it is sent even when the down was not handled, so each
                // child sees a complete press. Children are tried from index 0 upward, and the
                // first whose down returned true ends the loop.
                copy.setAction(1);
                child.dispatchTouchEvent(copy);
                copy.recycle();
                if (handled) {
                    return true;
                }
            }
        }

        // Reached when no child handled the down or there are no children; the tap still counts as
        // consumed.
        return true;
    }
}

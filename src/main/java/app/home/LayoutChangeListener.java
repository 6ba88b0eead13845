/*
 * One-shot layout listener: after the first layout it sees, it scrolls the stored scrollable back
 * to the top after a short delay.
 */
package app.home;

import android.view.View;
import app.core.main.widget.Scrollable;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * Scrollable must be a View subtype, since it is assigned to a View variable below.
     */
    public final Scrollable view;

    public LayoutChangeListener(Scrollable scrollable) {
        this.view = scrollable;
    }

    @Override
    public void onLayoutChange(View view2, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Intrinsics.checkParameterIsNotNull(view2, "view");
        // Only react to the first layout pass.
        view2.removeOnLayoutChangeListener(this);
        View view3 = this.view;
        Intrinsics.checkNotNullExpressionValue(view3, "view");
        // The scroll to position 0 is posted on the scrollable's own queue to run 200 ms later, so
        // it does not happen inside the layout callback.
        view3.postDelayed(new Runnable() {
            @Override
            public final void run() {
                LayoutChangeListener.this.view.scrollToPosition(0);
            }
        }, 200L);
    }
}

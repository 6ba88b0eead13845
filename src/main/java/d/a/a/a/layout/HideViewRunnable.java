/*
 * When run, sets the given view to View.GONE, which hides it and frees its layout space.
 */
package d.a.a.a.layout;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final View view;

    public HideViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }
}

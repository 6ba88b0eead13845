/*
 * Runnable that scrolls the given scrollable to position 0, its first item, when run.
 */
package app.home;

import app.core.main.widget.Scrollable;

public final class ScrollToTopRunnable implements Runnable {

    public final Scrollable view;

    public ScrollToTopRunnable(Scrollable scrollable) {
        this.view = scrollable;
    }

    @Override
    public final void run() {
        this.view.scrollToPosition(0);
    }
}

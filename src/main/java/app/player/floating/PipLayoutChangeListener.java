/*
 * One-shot layout listener that finishes showing a picture-in-picture window whose layout was not
 * ready yet. On the window's first layout pass it unregisters itself, puts the player view into
 * the window and starts the entry animation.
 */
package app.player.floating;

import android.view.View;

import app.floating.view.DraggableWindow;
import app.floating.view.FloatingPlayerView;

public final class PipLayoutChangeListener implements View.OnLayoutChangeListener {
    public final DraggableWindow draggableWindow;

    public final FloatingPlayerView playerView;

    public PipLayoutChangeListener(DraggableWindow draggableWindow, PipPlayerController pip, Integer savedX, Integer savedY, FloatingPlayerView playerView) {
        this.draggableWindow = draggableWindow;
        this.playerView = playerView;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int
            oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first stops later layout passes from setting the content again and
        // replaying the animation.
        view.removeOnLayoutChangeListener(this);
        this.draggableWindow.setContentView(this.playerView);
        this.draggableWindow.animateIn();
    }
}

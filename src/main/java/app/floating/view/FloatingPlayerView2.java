package app.floating.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The container that holds the player view before it goes into a floating window (the states see
 * FloatingBufferView under this name).
 */
public abstract class FloatingPlayerView2 extends FrameLayout {
	public FloatingPlayerView2(Context context) {
		super(context);
	}

	/** Takes the view out of this container when it is a child here; otherwise does nothing. */
	public final void detachPlayer(View view) {
		if (view != null && view.getParent() == this) {
			removeView(view);
		}
	}
}

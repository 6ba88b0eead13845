package app.floating.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class FloatingBufferView extends FloatingPlayerView2 {

	public FloatingBufferView(Context context) {
		super(context);
	}

	// Moves the view into this layout, detaching it from its current parent first.
	public final void attachView(View view) {
		// addView throws if the child still has a parent, so the view is removed first. A parent
		// that is not a ViewGroup is left untouched.
		ViewParent parent = view.getParent();
		ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
		if (viewGroup != null) {
			viewGroup.removeView(view);
		}
		addView(view);
	}

	/** Parks the player's view (the placeholder) here while the floating views are laid out. */
	public final void showPlaceholder(View view) {
		attachView(view);
	}
}

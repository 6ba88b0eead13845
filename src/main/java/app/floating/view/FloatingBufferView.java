package app.floating.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class FloatingBufferView extends FrameLayout {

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

	/** Takes the view out of this container when it is a child here; otherwise does nothing. */
	public final void detachPlayer(View view) {
		if (view != null && view.getParent() == this) {
			removeView(view);
		}
	}
}

package app.floating.view;

import android.view.View;

/**
 * Fades a view in (VISIBLE at the start) or out (GONE at the end).
 */
public final class ViewFades {
	/** The duration used when the caller gives none. */
	public static final long DEFAULT_DURATION = 250L;

	private ViewFades() {
	}

	public static void fadeVisible(View view, boolean visible) {
		fadeVisible(view, visible, DEFAULT_DURATION, 0L);
	}

	public static void fadeVisible(View view, boolean visible, long duration) {
		fadeVisible(view, visible, duration, 0L);
	}

	public static void fadeVisible(final View view, boolean visible, long duration, long startDelay) {
		view.animate().cancel();
		if (visible) {
			if (view.getVisibility() != View.VISIBLE) {
				view.setAlpha(0f);
				view.setVisibility(View.VISIBLE);
			}
			view.animate().alpha(1f).setDuration(duration).setStartDelay(startDelay).withEndAction(null).start();
		} else {
			view.animate().alpha(0f).setDuration(duration).setStartDelay(startDelay)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							view.setVisibility(View.GONE);
						}
					}).start();
		}
	}
}

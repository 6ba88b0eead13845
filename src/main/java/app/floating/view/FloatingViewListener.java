package app.floating.view;

import android.view.View;

/**
 * Every callback receives the view that raised it. onLockChanged also carries the new lock state.
 */
public interface FloatingViewListener {
	void onNextClicked(View view);

	void onSubtitleClicked(View view);

	void onTouched(View view);

	void onPauseClicked(View view);

	void onRewindClicked(View view);

	void onSeekEnded(View view, float position);

	void onFullscreenClicked(View view);

	void onSeekStarted(View view);

	void onPlayClicked(View view);

	void onCloseClicked(View view);

	void onSettingsClicked(View view);

	void onLockChanged(View view, boolean locked);

	void onPreviousClicked(View view);

	void onFastForwardClicked(View view);
}

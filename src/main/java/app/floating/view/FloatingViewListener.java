package app.floating.view;

import android.view.View;

/**
 * Every callback receives the view that raised it. onOpenYoutubeClick also carries whether the
 * floating player closes after the hand-off, onSeekTo the new position in seconds.
 */
public interface FloatingViewListener {
	void onOpenAppClick(View view);

	void onExpandClick(View view);

	void onPauseClick(View view);

	void onCollapseClick(View view);

	void onPreviousClick(View view);

	void onOpenYoutubeClick(View view, boolean instead);

	void onTouchControlsClick(View view);

	void onSeekTo(View view, float position);

	void onNextClick(View view);

	void onPlayClick(View view);

	void onSettingsClick(View view);

	void onFullscreenClick(View view);

	void onCloseClick(View view);

	void onUnfoldClick(View view);
}

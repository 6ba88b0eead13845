/*
 * Forwards seek bar events to the controls' current observer, passing the seek bar view as the
 * source. Both methods do nothing when no observer is set. So an event that arrives before an
 * observer is registered, or after it is removed, is dropped.
 */
package app.floating.view;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

public final class SeekBarListener implements com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener {
	public final FloatingPlayerControls controls;

	public SeekBarListener(FloatingPlayerControls floatingPlayerControls) {
		this.controls = floatingPlayerControls;
	}

	/**
	 * A seek bar touch is reported as a touch on the controls, not as a seek.
	 */
	public void a() {
		FloatingViewListener observer = this.controls.getObserver();
		if (observer == null) {
			return;
		}
		YouTubePlayerSeekBar youTubePlayerSeekBar = this.controls.binding.seekBar;
		observer.onTouchControlsClick(youTubePlayerSeekBar);
	}

	@Override
	public void seekTo(float position) {
		timber.log.Timber.d("onSeekTouchEnded: " + position);
		FloatingViewListener observer = this.controls.getObserver();
		if (observer == null) {
			return;
		}
		YouTubePlayerSeekBar youTubePlayerSeekBar = this.controls.binding.seekBar;
		// The position is handed on unchanged; FloatingViewListener documents it as seconds.
		observer.onSeekTo(youTubePlayerSeekBar, position);
	}
}

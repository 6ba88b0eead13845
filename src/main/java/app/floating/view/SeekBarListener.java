package app.floating.view;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

public final class SeekBarListener implements s.a.a.a.b.b.a {
	public final FloatingPlayerControls controls;

	public SeekBarListener(FloatingPlayerControls floatingPlayerControls) {
		this.controls = floatingPlayerControls;
	}

	@Override
	public void a() {
		FloatingViewListener observer = this.controls.getObserver();
		if (observer == null) {
			return;
		}
		YouTubePlayerSeekBar youTubePlayerSeekBar = this.controls.binding.seekBar;
		observer.onSeekStarted(youTubePlayerSeekBar);
	}

	@Override
	public void b(float position) {
		timber.log.Timber.d("onSeekTouchEnded: " + position, new Object[0]);
		FloatingViewListener observer = this.controls.getObserver();
		if (observer == null) {
			return;
		}
		YouTubePlayerSeekBar youTubePlayerSeekBar = this.controls.binding.seekBar;
		observer.onSeekEnded(youTubePlayerSeekBar, position);
	}
}

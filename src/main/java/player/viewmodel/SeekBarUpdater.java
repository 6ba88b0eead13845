/*
 * Pushes the position and duration, both in seconds, into the activity's seek bar view from the
 * android-youtube-player library. It sets the bar's range and progress and writes both labels as
 * minutes and seconds.
 */
package player.viewmodel;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class SeekBarUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Float, Float, kotlin.Unit> {
    public final PlayerActivity activity;

    public SeekBarUpdater(PlayerActivity playerActivity) {
        super(2);
        this.activity = playerActivity;
    }

    @Override
    public kotlin.Unit invoke(Float obj, Float obj2) {
        // The first argument is the current position and the second the duration; casting to int
        // drops fractions, so 90.9 s sets progress to 90.
        float floatValue = ((Number) obj).floatValue();
        float floatValue2 = ((Number) obj2).floatValue();
        YouTubePlayerSeekBar youTubePlayerSeekBar = this.activity.getBinding().seekBar;
        // The library's seek bar has no time/duration setters: its inner SeekBar (seconds) and
        // labels are set directly, duration first so the position fits.
        youTubePlayerSeekBar.getSeekBar().setMax((int) floatValue2);
        youTubePlayerSeekBar.getVideoDurationTextView().setText(formatTime(floatValue2));
        youTubePlayerSeekBar.getSeekBar().setProgress((int) floatValue);
        youTubePlayerSeekBar.getVideoCurrentTimeTextView().setText(formatTime(floatValue));
        return kotlin.Unit.INSTANCE;
    }

    private static String formatTime(float seconds) {
        // Negative input clamps to zero; for example 125.7 truncates to 125, which formats as
        // 2:05, and -3 gives 0:00.
        int total = Math.max(0, (int) seconds);
        return String.format(java.util.Locale.US, "%d:%02d", total / 60, total % 60);
    }
}

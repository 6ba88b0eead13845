package player.viewmodel;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class SeekBarUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final PlayerActivity activity;

    public SeekBarUpdater(PlayerActivity playerActivity) {
        super(2);
        this.activity = playerActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        float floatValue2 = ((Number) obj2).floatValue();
        YouTubePlayerSeekBar youTubePlayerSeekBar = PlayerActivity.requireBinding(this.activity).seekBar;
        youTubePlayerSeekBar.setDuration(floatValue2);
        youTubePlayerSeekBar.setTime(floatValue);
        return kotlin.Unit.INSTANCE;
    }
}

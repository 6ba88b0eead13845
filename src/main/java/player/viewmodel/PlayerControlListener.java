package player.viewmodel;

import app.player.state.Subtitle;
import app.player.state.RepeatMode;
import app.video.renderer.state.VideoQuality;
import app.player.overlay.PlayerSettingsListener;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends each overlay settings choice straight to the player of the activity's view model. It keeps
 * no state of its own.
 */
public final class PlayerControlListener implements PlayerSettingsListener {
    public final PlayerActivity activity;

    public PlayerControlListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPlaybackRateSelected(float rate) {
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        this.activity.getViewModel().player.setPlaybackRate(rate);
    }

    @Override
    public void onStop() {
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        this.activity.getViewModel().player.stop();
    }

    @Override
    public void onQualitySelected(VideoQuality quality) {
        Intrinsics.checkNotNullParameter(quality, "quality");
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        this.activity.getViewModel().player.setQualityLevel(quality);
    }

    @Override
    public void onRepeatChanged(boolean repeat) {
        // The toggle is a boolean, so only RepeatOne and None can be set from here. Other repeat
        // modes are unreachable through this listener.
        RepeatMode mode = repeat ? RepeatMode.RepeatOne : RepeatMode.None;
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        this.activity.getViewModel().player.setPlaybackState(mode);
    }

    @Override
    public void onSubtitleSelected(Subtitle subtitle) {
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        this.activity.getViewModel().player.setSubtitle(subtitle);
    }

    @Override
    public void onResume() {
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        this.activity.getViewModel().player.resume();
    }
}

/*
 * Implements the player settings callbacks by passing each choice to the VideoPlayer held by the
 * activity's view model. The view model is fetched from the activity on every call rather than
 * stored, so the listener uses whichever view model the activity returns at that moment. Each
 * method makes a single player call and keeps no state of its own.
 */
package player.viewmodel;

import app.player.state.Subtitle;
import app.player.state.VideoPlayer.RepeatMode;
import app.video.renderer.state.VideoQuality;
import app.player.overlay.PlayerSettingsListener;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlListener implements PlayerSettingsListener {
    public final PlayerActivity activity;

    public PlayerControlListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void setPlaybackRate(float rate) {
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        // The rate is passed on unchanged; no range check is made here.
        this.activity.getViewModel().player.setPlaybackRate(rate);
    }

    @Override
    public void openChannel() {
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        // VideoPlayer.stop() opens the channel (its action logs "doOpenChannel").
        this.activity.getViewModel().player.stop();
    }

    @Override
    public void selectQuality(VideoQuality quality) {
        // Rejects a null quality before it reaches the player.
        Intrinsics.checkNotNullParameter(quality, "quality");
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        this.activity.getViewModel().player.setQualityLevel(quality);
    }

    @Override
    public void setRepeatOne(boolean repeat) {
        // Maps the switch to a repeat mode, true giving RepeatOne and false giving None, and
        // passes that mode to setPlaybackState.
        RepeatMode mode = repeat ? RepeatMode.RepeatOne : RepeatMode.None;
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        this.activity.getViewModel().player.setPlaybackState(mode);
    }

    @Override
    public void selectSubtitle(Subtitle subtitle) {
        // Rejects a null subtitle before it reaches the player.
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        this.activity.getViewModel().player.setSubtitle(subtitle);
    }

    @Override
    public void share() {
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        // VideoPlayer.resume() shares the video (its action logs "doShare").
        this.activity.getViewModel().player.resume();
    }
}

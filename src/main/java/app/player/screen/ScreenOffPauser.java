/*
 * Pauses a playing YouTube video while the screen is off, checking once when listening starts and
 * again on every screen state change the monitor reports.
 */
package app.player.screen;

import app.player.state.VideoPlayer;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.domain.models.PlayableVideo;

public final class ScreenOffPauser implements ScreenStateMonitor.ScreenStateListener {
    public final VideoPlayer videoPlayer;
    public final ScreenStateMonitor screenStateDetector;
    public boolean screenOn;
    public boolean paused;

    public ScreenOffPauser(VideoPlayer videoPlayer, ScreenStateMonitor screenStateDetector) {
        Intrinsics.checkNotNullParameter(videoPlayer, "videoPlayer");
        Intrinsics.checkNotNullParameter(screenStateDetector, "screenStateDetector");
        this.videoPlayer = videoPlayer;
        this.screenStateDetector = screenStateDetector;
    }

    /**
     * Starts listening to the screen state once; screenOn marks it started and paused marks it
     * stopped.
     */
    public final void initialize() {
        if (this.screenOn || this.paused) {
            return;
        }
        // Checking before registering covers a screen that is already off when listening begins.
        this.pauseIfScreenOff();
        this.screenStateDetector.addListener(this);
        this.screenOn = true;
    }

    /**
     * Acts only after initialize and only once; since paused then stays true, initialize cannot
     * restart listening afterwards.
     */
    public final void destroy() {
        if (!this.screenOn || this.paused) {
            return;
        }
        this.screenStateDetector.removeListener(this);
        this.paused = true;
    }

    @Override
    public void onScreenStateChanged(boolean screenOn) {
        // The argument is ignored; the check reads isScreenOn from the monitor again.
        this.pauseIfScreenOff();
    }

    public final void pauseIfScreenOff() {
        PlayableVideo videoValue = this.videoPlayer.getMetadataState().getCurrentVideo();
        boolean isYouTube = videoValue != null && videoValue.isYouTube;
        boolean isPlaying = this.videoPlayer.getPlaybackState().isActive();
        // All three must hold, so no current video, a video that is not from YouTube or one that
        // is not playing is left alone, and turning the screen back on never resumes playback.
        boolean shouldPause = isYouTube && isPlaying && !this.screenStateDetector.isScreenOn();
        if (shouldPause) {
            timber.log.Timber.d("pause the video because screen is off");
            this.videoPlayer.pause();
        }

    }

}

package app.player;

import android.view.View;

import app.video.renderer.state.SidePanel;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import life.dobby.kimchi.domain.models.PlayableVideo;

/**
 * Renderer-side player. Methods taking a Continuation are Kotlin suspend functions and may return
 * before the work completes.
 */
public interface PlayerController {
    Object openVideo(PlayableVideo video, VideoRendererOptions options, Continuation<? super Unit> continuation);

    void pause();

    void resume();

    void stop();

    void next();

    void setRepeatMode(PlayerController.PlayerStateListener callback);

    void setCaptions(PlayerController.PlayerStateListener callback);

    void setQueue(VideoRendererOptions positionUs);

    void setVolume(float volume);

    View getSurfaceView();

    /**
     * Suspends the caller until the renderer reports idle.
     */
    Object awaitIdle(Continuation<? super Unit> $completion);

    Object awaitReady(Continuation<? super Unit> playingImmediately);

    VideoRendererPlaybackState getVideoState();

    VideoRendererMetadataState getOptions();

    VideoRendererTimeState getProgress();

    Set<SidePanel> getCapabilities();

    /**
     * Each callback receives the new state first and the previous state second, so implementations
     * can detect transitions.
     */
    public static interface PlayerStateListener {
        void onMetadataChanged(VideoRendererMetadataState newState, VideoRendererMetadataState oldState);

        void onPlaybackChanged(VideoRendererPlaybackState newState, VideoRendererPlaybackState oldState);

        void onTimeChanged(VideoRendererTimeState newState, VideoRendererTimeState oldState);
    }
}

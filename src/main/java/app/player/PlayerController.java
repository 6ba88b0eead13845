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
    Object open(PlayableVideo video, VideoRendererOptions options, Continuation<? super Unit> continuation);

    void play();

    void pause();

    /**
     * Opens the channel of the current video. Does nothing where the renderer cannot.
     */
    void openChannel();

    void share();

    void addListener(PlayerController.PlayerStateListener callback);

    void removeListener(PlayerController.PlayerStateListener callback);

    void setOptions(VideoRendererOptions options);

    /**
     * Seeks to the given position in seconds.
     */
    void seekTo(float seconds);

    View getSurfaceView();

    /**
     * Called when the renderer stops being the active one; suspends until it is idle.
     */
    Object onDeactivate(Continuation<? super Unit> $completion);

    Object onActivate(Continuation<? super Unit> continuation);

    /**
     * Frees the renderer's player for good.
     */
    void release();

    VideoRendererPlaybackState getVideoState();

    VideoRendererMetadataState getMetadataState();

    VideoRendererTimeState getProgressState();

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

/*
 * Player listener that turns a change of current video into a broadcast for the watch logger. Only
 * onMetadataChanged acts; the other callbacks just check their arguments for null. When the
 * current video differs from the previous one and is non-null, it logs the change and sends an
 * explicit broadcast to WatchLoggerBroadcastReceiver, carrying the video as the "video" extra
 * under a fixed action.
 */
package app.player.logging;

import android.content.Context;
import android.content.Intent;

import app.player.state.VideoPlayer;
import app.player.state.VideoPlayerListener;
import app.player.state.VideoPlayerMetadataState;
import app.player.state.VideoPlayerOptions;
import app.player.state.VideoPlayerPlaybackState;
import app.player.state.VideoPlayerTimeState;
import app.video.renderer.state.SidePanel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import life.dobby.kimchi.android.receivers.WatchLoggerBroadcastReceiver;
import life.dobby.kimchi.domain.models.PlayableVideo;

public final class PlayerStateBroadcaster implements VideoPlayerListener {
    public final Context context;
    public final VideoPlayer videoPlayer;

    public PlayerStateBroadcaster(Context context, VideoPlayer videoPlayer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videoPlayer, "videoPlayer");
        this.context = context;
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onOptionsChanged(VideoPlayerOptions newOptions, VideoPlayerOptions oldOptions) {
        Intrinsics.checkNotNullParameter(newOptions, "newOptions");
        Intrinsics.checkNotNullParameter(oldOptions, "oldOptions");
    }

    @Override
    public void onPlaybackStateChanged(VideoPlayerPlaybackState newState, VideoPlayerPlaybackState oldState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        Intrinsics.checkNotNullParameter(oldState, "oldState");
    }

    @Override
    public void onTimeChanged(VideoPlayerTimeState newState, VideoPlayerTimeState oldState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        Intrinsics.checkNotNullParameter(oldState, "oldState");
    }

    @Override
    public void onMetadataChanged(VideoPlayerMetadataState newState, VideoPlayerMetadataState oldState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        Intrinsics.checkNotNullParameter(oldState, "oldState");
        PlayableVideo video = newState.getCurrentVideo();
        // Comparison uses equals, so a metadata change that touches only duration, aspect ratio or
        // subtitles sends nothing, and a change to no current video is skipped too.
        if (Intrinsics.areEqual(video, oldState.getCurrentVideo()) || video == null) {
            return;
        }
        timber.log.Timber.d("video changed: " + video);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(video, "video");
        // Naming the receiver class makes the intent explicit, so it is addressed to that receiver
        // component alone.
        Intent intent = new Intent(context, WatchLoggerBroadcastReceiver.class);
        intent.setAction("life.dobby.kimchi.WATCH_LOG");
        intent.putExtra("video", video);
        // One broadcast per distinct change: switching from video A to B and back to A sends two.
        this.context.sendBroadcast(intent);
    }

    @Override
    public void onFeaturesChanged(Set<? extends SidePanel> capabilities) {
        Intrinsics.checkNotNullParameter(capabilities, "capabilities");
        Intrinsics.checkNotNullParameter(capabilities, "capabilities");
    }

}

/*
 * Translates a renderer playback snapshot into the player's playback state by copying playing
 * state, quality level, rate, subtitle and seek readiness from the captured
 * VideoRendererPlaybackState onto the receiver; PlayerStateListener feeds it to
 * PlayerStateStore.mutateCaptions on each playback change that is not turned into a resume or next
 * action.
 */
package app.player;

import app.player.state.VideoPlayerPlaybackState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaybackStateMutation extends Lambda<VideoPlayerPlaybackState> implements Function1<VideoPlayerPlaybackState, VideoPlayerPlaybackState> {
    public final VideoRendererPlaybackState $state;

    public PlaybackStateMutation(VideoRendererPlaybackState $state) {
        super(1);
        this.$state = $state;
    }

    @Override
    public VideoPlayerPlaybackState invoke(VideoPlayerPlaybackState $receiver) {
        VideoPlayerPlaybackState it = $receiver;
        Intrinsics.checkNotNullParameter(it, "$receiver");
        return it.copy(this.$state.playingState, this.$state.qualityLevel, this.$state.playbackRate, this.$state.subtitle, this.$state.readyToSeek);
    }

}

/*
 * Constant function for the playback state: after rejecting a null receiver it returns the state
 * captured at construction, so it fits PlayerStateStore.mutateCaptions when a whole
 * VideoPlayerPlaybackState should replace the stored or pending one.
 */
package app.player;

import app.player.state.VideoPlayerPlaybackState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaybackStateSelector extends Lambda<VideoPlayerPlaybackState> implements Function1<VideoPlayerPlaybackState, VideoPlayerPlaybackState> {
    public final VideoPlayerPlaybackState $state;

    public PlaybackStateSelector(VideoPlayerPlaybackState $state) {
        super(1);
        this.$state = $state;
    }

    @Override
    public VideoPlayerPlaybackState invoke(VideoPlayerPlaybackState $receiver) {
        VideoPlayerPlaybackState it = $receiver;
        Intrinsics.checkNotNullParameter(it, "$receiver");
        return this.$state;
    }

}

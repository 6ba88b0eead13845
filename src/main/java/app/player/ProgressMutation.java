/*
 * Converts a renderer time snapshot into a fresh VideoPlayerTimeState holding its position and the
 * moment it was updated; the receiver is checked for null and then ignored, so nothing from the
 * old progress carries into the result.
 */
package app.player;

import app.player.state.VideoPlayerTimeState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressMutation extends Lambda<VideoPlayerTimeState> implements Function1<VideoPlayerTimeState, VideoPlayerTimeState> {
    public final VideoRendererTimeState $state;

    public ProgressMutation(VideoRendererTimeState $state) {
        super(1);
        this.$state = $state;
    }

    @Override
    public VideoPlayerTimeState invoke(VideoPlayerTimeState $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        return new VideoPlayerTimeState(this.$state.timePosition, this.$state.timePositionUpdatedAt);
    }

}

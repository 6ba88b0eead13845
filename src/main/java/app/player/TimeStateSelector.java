/*
 * Constant function for time progress: invoke rejects a null receiver and then returns the state
 * captured at construction, so through mutateProgress it replaces the stored or pending time state
 * in one step.
 */
package app.player;

import app.player.state.VideoPlayerTimeState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimeStateSelector extends Lambda<VideoPlayerTimeState> implements Function1<VideoPlayerTimeState, VideoPlayerTimeState> {
    public final VideoPlayerTimeState $state;

    public TimeStateSelector(VideoPlayerTimeState $state) {
        super(1);
        this.$state = $state;
    }

    @Override
    public VideoPlayerTimeState invoke(VideoPlayerTimeState $receiver) {
        VideoPlayerTimeState it = $receiver;
        Intrinsics.checkNotNullParameter(it, "$receiver");
        return this.$state;
    }

}

package app.player;

import app.player.state.VideoPlayerTimeState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Overwrites the time state entirely. The receiver is checked for null but its values are
 * discarded.
 */
public final class ProgressMutation extends Lambda implements Function1 {
    public final VideoRendererTimeState $state;

    public ProgressMutation(VideoRendererTimeState $state) {
        super(1);
        this.$state = $state;
    }

    @Override
    public Object invoke(Object $receiver) {
        Intrinsics.checkNotNullParameter((VideoPlayerTimeState) $receiver, "$receiver");
        // Position and its update timestamp are copied together.
        return new VideoPlayerTimeState(this.$state.timePosition, this.$state.timePositionUpdatedAt);
    }

}

/*
 * Constant function over VideoPlayerOptions: invoke rejects a null receiver, discards it and
 * returns the options captured at construction, so applying it through mutateOptions sets the
 * whole options value at once.
 */
package app.player;

import app.player.state.VideoPlayerOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionsSelector extends Lambda<VideoPlayerOptions> implements Function1<VideoPlayerOptions, VideoPlayerOptions> {
    public final VideoPlayerOptions $options;

    public OptionsSelector(VideoPlayerOptions $options) {
        super(1);
        this.$options = $options;
    }

    @Override
    public VideoPlayerOptions invoke(VideoPlayerOptions $receiver) {
        VideoPlayerOptions it = $receiver;
        Intrinsics.checkNotNullParameter(it, "$receiver");
        return this.$options;
    }

}

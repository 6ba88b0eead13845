/*
 * Constant function that ignores the metadata state it receives and returns the one captured at
 * construction; given to PlayerStateStore.mutateVideo, it swaps that slice wholesale, and the
 * store's equality check sends no notice when nothing differs.
 */
package app.player;

import app.player.state.VideoPlayerMetadataState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MetadataStateSelector extends Lambda<VideoPlayerMetadataState> implements Function1<VideoPlayerMetadataState, VideoPlayerMetadataState> {
    public final VideoPlayerMetadataState $state;

    public MetadataStateSelector(VideoPlayerMetadataState $state) {
        super(1);
        this.$state = $state;
    }

    @Override
    public VideoPlayerMetadataState invoke(VideoPlayerMetadataState $receiver) {
        VideoPlayerMetadataState it = $receiver;
        Intrinsics.checkNotNullParameter(it, "$receiver");
        return this.$state;
    }

}

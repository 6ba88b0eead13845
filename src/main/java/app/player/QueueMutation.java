/*
 * Replaces the queue in the metadata state and keeps every other field.
 */
package app.player;

import app.player.state.VideoPlayerMetadataState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QueueMutation extends Lambda<VideoPlayerMetadataState> implements Function1<VideoPlayerMetadataState, VideoPlayerMetadataState> {
    public final List queue;

    public QueueMutation(List list) {
        super(1);
        this.queue = list;
    }

    @Override
    public VideoPlayerMetadataState invoke(VideoPlayerMetadataState obj) {
        VideoPlayerMetadataState videoPlayerMetadataState = obj;
        Intrinsics.checkNotNullParameter(videoPlayerMetadataState, "$receiver");
        // Mask 62 is 2+4+8+16+32, so only the first slot is taken from the call; the 0 passed for
        // the index is a placeholder, which means the index is not reset when the queue changes.
        return VideoPlayerMetadataState.copy$default(videoPlayerMetadataState, this.queue, 0, 0.0f, null, null, null, 62);
    }
}

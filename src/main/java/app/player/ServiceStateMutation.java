/*
 * Copies the renderer's duration, aspect ratio, supported quality levels and extra subtitles into
 * the player's metadata state; PlayerStateListener applies it on each renderer metadata change.
 */
package app.player;

import app.player.state.VideoPlayerMetadataState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceStateMutation extends Lambda<VideoPlayerMetadataState> implements Function1<VideoPlayerMetadataState, VideoPlayerMetadataState> {
    public final VideoRendererMetadataState $state;

    public ServiceStateMutation(VideoRendererMetadataState $state) {
        super(1);
        this.$state = $state;
    }

    @Override
    public VideoPlayerMetadataState invoke(VideoPlayerMetadataState $receiver) {
        VideoPlayerMetadataState it = $receiver;
        Intrinsics.checkNotNullParameter(it, "$receiver");
        // Mask 3 defaults the first two slots, so the queue and index already in the state are
        // kept rather than cleared by the null and 0 placeholders.
        return VideoPlayerMetadataState.copy$default(it, null, 0, this.$state.duration, this.$state.aspectRatio, this.$state.supportedQualityLevels, this.$state.extraSubtitles, 3);
    }

}

/*
 * Option update that replaces only the quality level of a VideoPlayerOptions value and keeps its
 * other fields, in the one-argument function shape that PlayerStateStore.mutateOptions takes.
 */
package app.player;

import app.player.state.VideoPlayerOptions;
import app.video.renderer.state.VideoQuality;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CaptionLevelMutation extends Lambda<VideoPlayerOptions> implements Function1<VideoPlayerOptions, VideoPlayerOptions> {
    public final VideoQuality level;

    public CaptionLevelMutation(VideoQuality videoQuality) {
        super(1);
        this.level = videoQuality;
    }

    @Override
    public VideoPlayerOptions invoke(VideoPlayerOptions obj) {
        VideoPlayerOptions videoPlayerOptions = obj;
        Intrinsics.checkNotNullParameter(videoPlayerOptions, "$receiver");
        // Mask 13 is 8+4+1, which marks the first, third and fourth slots as defaulted, so only
        // the level in the second slot replaces the receiver's value.
        return VideoPlayerOptions.copy$default(videoPlayerOptions, null, this.level, 0.0f, null, 13);
    }
}

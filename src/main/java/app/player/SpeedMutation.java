/*
 * Option update that sets only the playback speed.
 */
package app.player;

import app.player.state.VideoPlayerOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeedMutation extends Lambda<VideoPlayerOptions> implements Function1<VideoPlayerOptions, VideoPlayerOptions> {
    public final float speed;

    public SpeedMutation(float f) {
        super(1);
        this.speed = f;
    }

    @Override
    public VideoPlayerOptions invoke(VideoPlayerOptions obj) {
        VideoPlayerOptions videoPlayerOptions = obj;
        Intrinsics.checkNotNullParameter(videoPlayerOptions, "$receiver");
        // Mask 11 is 1+2+8, so the third slot, speed, is the one value taken from the call, with
        // no range check; repeat mode, quality and subtitle are kept.
        return VideoPlayerOptions.copy$default(videoPlayerOptions, null, null, this.speed, null, 11);
    }
}

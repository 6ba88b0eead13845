/*
 * Option update that sets the repeat mode and keeps quality, speed and subtitle;
 * PlayerStateListener reads this mode to decide whether a finished video resumes.
 */
package app.player;

import app.player.state.VideoPlayer;
import app.player.state.VideoPlayerOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RepeatModeMutation extends Lambda<VideoPlayerOptions> implements Function1<VideoPlayerOptions, VideoPlayerOptions> {
    public final VideoPlayer.RepeatMode mode;

    public RepeatModeMutation(VideoPlayer.RepeatMode repeatMode) {
        super(1);
        this.mode = repeatMode;
    }

    @Override
    public VideoPlayerOptions invoke(VideoPlayerOptions obj) {
        VideoPlayerOptions videoPlayerOptions = obj;
        Intrinsics.checkNotNullParameter(videoPlayerOptions, "$receiver");
        // Mask 14 is 2+4+8 and defaults slots two to four, so their null and 0.0f placeholders
        // never reach the result.
        return VideoPlayerOptions.copy$default(videoPlayerOptions, this.mode, null, 0.0f, null, 14);
    }
}

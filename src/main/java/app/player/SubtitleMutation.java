/*
 * Option update that sets only the subtitle.
 */
package app.player;

import app.player.state.Subtitle;
import app.player.state.VideoPlayerOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubtitleMutation extends Lambda<VideoPlayerOptions> implements Function1<VideoPlayerOptions, VideoPlayerOptions> {
    public final Subtitle subtitle;

    public SubtitleMutation(Subtitle subtitle) {
        super(1);
        this.subtitle = subtitle;
    }

    @Override
    public VideoPlayerOptions invoke(VideoPlayerOptions obj) {
        VideoPlayerOptions videoPlayerOptions = obj;
        Intrinsics.checkNotNullParameter(videoPlayerOptions, "$receiver");
        // Mask 7 is 1+2+4 and defaults the first three slots, so repeat mode, quality level and
        // speed stay as they were, and the subtitle passed here goes into the fourth without a
        // check.
        return VideoPlayerOptions.copy$default(videoPlayerOptions, null, null, 0.0f, this.subtitle, 7);
    }
}

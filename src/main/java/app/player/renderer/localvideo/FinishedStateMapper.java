/*
 * Shared, stateless function that returns a copy of a playback state with only its fifth field set
 * to true, keeping the other four fields from the input.
 */
package app.player.renderer.localvideo;

import app.player.VideoRendererPlaybackState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishedStateMapper extends Lambda<VideoRendererPlaybackState> implements Function1<VideoRendererPlaybackState, VideoRendererPlaybackState> {
    public static final FinishedStateMapper INSTANCE = new FinishedStateMapper();

    public FinishedStateMapper() {
        super(1);
    }

    @Override
    public VideoRendererPlaybackState invoke(VideoRendererPlaybackState value) {
        VideoRendererPlaybackState state = value;
        Intrinsics.checkNotNullParameter(state, "$receiver");
        // Under Kotlin's copy$default convention a set mask bit keeps the receiver's field; 15 is
        // 0b01111, so only the passed true takes effect.
        return VideoRendererPlaybackState.copy$default(state, null, null, 0.0F, null, true, 15);
    }
}

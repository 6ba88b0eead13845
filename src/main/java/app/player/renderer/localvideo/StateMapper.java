/*
 * Function that copies a playback state with its first field replaced by the PlayingState derived
 * from a captured LocalVideoRendererInternalState.
 */
package app.player.renderer.localvideo;

import app.player.VideoRendererPlaybackState;
import app.video.renderer.state.PlayingState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateMapper extends Lambda<VideoRendererPlaybackState> implements Function1<VideoRendererPlaybackState, VideoRendererPlaybackState> {
    public final LocalVideoRendererInternalState rendererState;

    public StateMapper(LocalVideoRendererInternalState rendererState) {
        super(1);
        this.rendererState = rendererState;
    }

    @Override
    public VideoRendererPlaybackState invoke(VideoRendererPlaybackState value) {
        VideoRendererPlaybackState state = value;
        Intrinsics.checkNotNullParameter(state, "$receiver");
        // Reading status forces its lazy evaluation if this is the first read. Mask 30 is 0b11110:
        // only the lowest bit is clear, so fields two to five come from state and the passed false
        // is ignored.
        return VideoRendererPlaybackState.copy$default(state, (PlayingState) this.rendererState.status.getValue(), null, 0.0F, null, false, 30);
    }
}

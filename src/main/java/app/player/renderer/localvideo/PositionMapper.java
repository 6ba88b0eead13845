/*
 * Function that replaces any time state with one built from a fixed position in milliseconds,
 * stamped with the current elapsed-realtime clock.
 */
package app.player.renderer.localvideo;

import android.os.SystemClock;

import app.player.VideoRendererTimeState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PositionMapper extends Lambda<VideoRendererTimeState> implements Function1<VideoRendererTimeState, VideoRendererTimeState> {
    public final long positionMs;

    public PositionMapper(long positionMs) {
        super(1);
        this.positionMs = positionMs;
    }

    @Override
    public VideoRendererTimeState invoke(VideoRendererTimeState value) {
        VideoRendererTimeState state = value;
        Intrinsics.checkNotNullParameter(state, "$receiver");
        // The input is only null-checked and its values are dropped; dividing by 1000 turns 1500
        // ms into 1.5F.
        return new VideoRendererTimeState((float) this.positionMs / 1000.0F, SystemClock.elapsedRealtime());
    }
}

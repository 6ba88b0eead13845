/*
 * Immutable snapshot of a player's raw state code, playing flag and last error, which derives a
 * PlayingState from them on first use and caches it. copy and the masked constructors rebuild
 * snapshots field by field. equals, hashCode and toString cover only the three raw fields, since
 * status follows from them.
 */
package app.player.renderer.localvideo;

import com.google.android.exoplayer2.ExoPlaybackException;

import app.video.renderer.state.PlayingState;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LocalVideoRendererInternalState {
    public final int playbackState;

    public final boolean isPlaying;

    /**
     * Computed from the constructor arguments on the first getValue call, then reused; StateMapper
     * is one reader.
     */
    public final Lazy status;

    public final ExoPlaybackException error;

    public LocalVideoRendererInternalState(final int playbackState, final boolean isPlaying, final ExoPlaybackException error) {
        this.playbackState = playbackState;
        this.isPlaying = isPlaying;
        this.error = error;
        // Checks run in order: any error wins over the state code; otherwise 3 splits on
        // isPlaying, 4 means Ended, and every other code, including 0 and 1, means Preparing.
        // Example: state 3 with isPlaying false and no error gives Paused.
        this.status = kotlin.LazyKt.lazy((Function0) (new Function0() {
            public Object invoke() {
                boolean unavailable;
                if (error != null) {
                    // Only source-type errors map to Unavailable; every other error type maps to
                    // Error.
                    unavailable = error.type == ExoPlaybackException.TYPE_SOURCE;
                    return unavailable ? PlayingState.Unavailable : PlayingState.Error;
                } else if (playbackState == 3) {
                    return isPlaying ? PlayingState.Playing : PlayingState.Paused;
                } else {
                    switch (playbackState) {
                        case 4:
                            return PlayingState.Ended;
                        default:
                            return PlayingState.Preparing;
                    }
                }
            }
        }));
    }

    /**
     * A set mask bit keeps the field from state and a clear bit takes the argument. Example: mask
     * 5 keeps playbackState and error and takes the passed isPlaying.
     */
    public static LocalVideoRendererInternalState copy(LocalVideoRendererInternalState state, int playbackState, boolean isPlaying, ExoPlaybackException error, int mask) {
        int newPlaybackState = (mask & 1) != 0 ? state.playbackState : playbackState;
        boolean newIsPlaying = (mask & 2) != 0 ? state.isPlaying : isPlaying;
        ExoPlaybackException newError = (mask & 4) != 0 ? state.error : error;
        return new LocalVideoRendererInternalState(newPlaybackState, newIsPlaying, newError);
    }

    // The error always starts out as null here, whatever is passed
    public LocalVideoRendererInternalState(int playbackState, boolean isPlaying, ExoPlaybackException error, int mask) {
        this((mask & 1) != 0 ? 1 : playbackState, (mask & 2) != 0 ? false : isPlaying, null);
    }

    /**
     * Mask 7 sets both default bits, so this gives playbackState 1, isPlaying false and no error.
     */
    public LocalVideoRendererInternalState() {
        this(0, false, null, 7);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LocalVideoRendererInternalState) {
                LocalVideoRendererInternalState state = (LocalVideoRendererInternalState) other;
                if (this.playbackState == state.playbackState && this.isPlaying == state.isPlaying && Intrinsics.areEqual(this.error, state.error)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: playbackState 3, playing, no error gives (3 * 31 + 1) * 31 + 0 = 2914.
        int result = this.playbackState;
        result = result * 31 + (this.isPlaying ? 1 : 0);

        result = result * 31;
        ExoPlaybackException error = this.error;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LocalVideoRendererInternalState(state=").append(this.playbackState).append(", isPlaying=").append(this.isPlaying).append(", error=").append(this.error).append(")");

        return builder.toString();
    }
}

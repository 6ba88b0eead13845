/*
 * Wraps the bridge player's PlayerState and optional PlayerError and translates them into the
 * renderer's PlayingState. The translation and the playing flag are Kotlin lazies computed once
 * per instance, which holds because both inputs are final. An error takes precedence over the
 * player state, and updates build a new instance through the static copy.
 */
package app.player.youtube;

import app.video.renderer.state.PlayingState;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import youtube.player.bridge.PlayerError;
import youtube.player.bridge.PlayerState;

public final class YouTubeRendererInternalState {

    public final PlayerState ytState;

    public final PlayerError error;

    /**
     * The anonymous functions read ytState and error when first invoked, not when created, so they
     * see the values the constructor assigns after these initializers run.
     */
    public final Lazy<Boolean> isPlaying$delegate = LazyKt.lazy(new Function0<Boolean>() {
        public final Boolean invoke() {
            // True only for PlayerState.PLAYING. Every other position, including the ones that map to
            // Preparing, gives false.
            return ytState == PlayerState.PLAYING;
        }
    });

    public final Lazy<PlayingState> playbackState$delegate = LazyKt.lazy(new Function0<PlayingState>() {
        public final PlayingState invoke() {
            // The not-playable-in-embedded-player error is checked before the general error check,
            // so it maps to Unavailable instead of Error.
            if (error == PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER)
                return PlayingState.Unavailable;

            if (error != null)
                return PlayingState.Error;

            // Maps the player state by its enum position.
            switch (ytState.ordinal()) {
                // Positions 0, 1 and 5 give Preparing, 2 gives Ended, 3 gives Playing, and 4 and 6
                // give Paused; reordering the PlayerState constants changes this mapping without
                // any error.
                case 0:
                case 1:
                case 5:
                    return PlayingState.Preparing;
                case 2:
                    return PlayingState.Ended;

                case 3:
                    return PlayingState.Playing;
                case 4:
                case 6:
                    return PlayingState.Paused;
            }
            // Reached only when ytState has a position outside 0 to 6.
            throw new NoWhenBranchMatchedException();
        }
    });

    public YouTubeRendererInternalState(PlayerState ytState, PlayerError error) {
        Intrinsics.checkNotNullParameter(ytState, "ytState");
        this.ytState = ytState;
        this.error = error;
    }

    public final boolean isPlaying() {
        return this.isPlaying$delegate.getValue();
    }

    public final PlayingState getPlaybackState() {
        return this.playbackState$delegate.getValue();
    }

    public YouTubeRendererInternalState() {
        // The default instance is UNSTARTED with no error, so its playback state comes from the
        // switch alone.
        this(PlayerState.UNSTARTED, null);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof YouTubeRendererInternalState)
                    || !Intrinsics.areEqual(this.ytState, ((YouTubeRendererInternalState) other).ytState)
                    || !Intrinsics.areEqual(this.error, ((YouTubeRendererInternalState) other).error))
            {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        PlayerState state = this.ytState;
        int hash = state != null ? state.hashCode() : 0;
        PlayerError err = this.error;
        return hash * 31 + (err != null ? err.hashCode() : 0);
    }

    public final String toString() {
        return "YouTubeRendererInternalState(ytState=" + this.ytState + ", error=" + this.error + ")";
    }

    // Each set bit in mask keeps the corresponding value of the given state.
    public static YouTubeRendererInternalState copy(YouTubeRendererInternalState state, PlayerState ytState, PlayerError error, int mask) {
        if ((mask & 1) != 0) {
            ytState = state.ytState;
        }

        if ((mask & 2) != 0) {
            error = state.error;
        }

        // Only ytState is checked; a null error is accepted and leads to the state-based mapping.
        Intrinsics.checkNotNullParameter(ytState, "ytState");
        return new YouTubeRendererInternalState(ytState, error);
    }
}

/*
 * Zero-argument function that answers one question about a PlayingState, chosen by index: 0 Ended,
 * 1 Error, 2 Paused, 3 Playing, 4 active, 5 Preparing, 6 Unavailable.
 */
package app.video.renderer.state;

public final class PlayingStateCheck extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public final int index;
    /**
     * Typed Object but cast to PlayingState by every case from 0 to 6, so an owner of another type
     * fails with ClassCastException on invoke.
     */
    public final Object owner;

    @Override
    public final Boolean invoke() {
        int selector = index;
        boolean matched = true;
        switch (selector) {
            case 0:
                return (PlayingState) owner != PlayingState.Ended ? false : matched;
            case 1:
                return (PlayingState) owner != PlayingState.Error ? false : matched;
            case 2:
                return (PlayingState) owner != PlayingState.Paused ? false : matched;
            case 3:
                return (PlayingState) owner != PlayingState.Playing ? false : matched;
            case 4:
                // False only when the state is neither Playing nor Preparing. For example, Paused
                // gives false and Preparing gives true.
                return !((Boolean) ((PlayingState) owner).isPlaying())
                        && !((Boolean) ((PlayingState) owner).isPreparing()) ? false : matched;
            case 5:
                return (PlayingState) owner != PlayingState.Preparing ? false : matched;
            case 6:
                return (PlayingState) owner != PlayingState.Unavailable ? false : matched;
            default:
                // Throwing null raises NullPointerException for any index outside 0 to 6.
                throw null;
        }
    }

    public PlayingStateCheck(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }
}

/*
 * Maps a PlayerState to its boxed locked flag; the single shared instance serves wherever a
 * state-to-Boolean function is needed.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class LockStateSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LockStateSelector instance = new LockStateSelector();

    public LockStateSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        PlayerState playerState = (PlayerState) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerState, "it");
        return Boolean.valueOf(playerState.getLocked());
    }
}

package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Maps PlayerState to its boxed locked flag; LockButtonListener negates this to choose the next
 * state, PlayerLockLambda reads it, and PlayerSystemControlListener skips a double-tap seek (left or
 * right) while it is true.
 */
public final class LockStatePredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LockStatePredicate instance = new LockStatePredicate();

    public LockStatePredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        PlayerState playerState = (PlayerState) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerState, "it");
        return Boolean.valueOf(playerState.getLocked());
    }
}

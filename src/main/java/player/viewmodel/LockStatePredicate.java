package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Maps PlayerState to its boxed locked flag; LockButtonListener negates this to choose the next
 * state.
 */
public final class LockStatePredicate extends l.u.c.k implements l.u.b.l_2 {
    public static final LockStatePredicate instance = new LockStatePredicate();

    public LockStatePredicate() {
        super(1);
    }

    @Override
    public Object b(Object obj) {
        PlayerState playerState = (PlayerState) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerState, "it");
        return Boolean.valueOf(playerState.getLocked());
    }
}

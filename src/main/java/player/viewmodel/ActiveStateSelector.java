package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * True while loading or playing; false only when PlayerState reports neither.
 */
public final class ActiveStateSelector extends l.u.c.k implements l.u.b.l_2 {
    public static final ActiveStateSelector instance = new ActiveStateSelector();

    public ActiveStateSelector() {
        super(1);
    }

    @Override
    public Object b(Object obj) {
        PlayerState playerState = (PlayerState) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerState, "it");
        return Boolean.valueOf(playerState.isLoading() || playerState.isPlaying());
    }
}

package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;
import l.a.i;
import l.u.c.q;

/**
 * Property handle for PlayerState.isPlaying. get() casts, so the receiver must be a PlayerState.
 */
public final class PlayingStateProperty extends q {
    public static final i INSTANCE = new PlayingStateProperty();

    public PlayingStateProperty() {
        super(PlayerState.class, "isPlaying", "isPlaying()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((PlayerState)receiver).isPlaying();
    }
}

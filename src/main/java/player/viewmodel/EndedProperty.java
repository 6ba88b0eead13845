package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Property reference reading PlayerState.isEnded, returned as a boxed Boolean.
 */
public final class EndedProperty extends l.u.c.q {
    public static final l.a.i instance = new EndedProperty();

    public EndedProperty() {
        super(PlayerState.class, "isEnded", "isEnded()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Boolean.valueOf(((PlayerState) receiver).isEnded());
    }
}

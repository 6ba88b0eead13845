package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Property reference reading PlayerState.showPlayButton, boxed as Boolean for the generic getter.
 */
public final class PlayButtonProperty extends l.u.c.q {
    public static final l.a.i instance = new PlayButtonProperty();

    public PlayButtonProperty() {
        super(PlayerState.class, "showPlayButton", "getShowPlayButton()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Boolean.valueOf(((PlayerState) receiver).getShowPlayButton());
    }
}

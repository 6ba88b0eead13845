package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Property reference reading PlayerState.isLoading, returned as a boxed Boolean.
 */
public final class LoadingProperty extends l.u.c.q {
    public static final l.a.i instance = new LoadingProperty();

    public LoadingProperty() {
        super(PlayerState.class, "isLoading", "isLoading()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((PlayerState) receiver).isLoading();
    }
}

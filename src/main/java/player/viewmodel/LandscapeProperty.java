package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Property reference reading PlayerState.isLandscape, returned as a boxed Boolean.
 */
public final class LandscapeProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Boolean> instance = new LandscapeProperty();

    public LandscapeProperty() {
        super(PlayerState.class, "isLandscape", "isLandscape()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Boolean.valueOf(((PlayerState) receiver).isLandscape());
    }
}

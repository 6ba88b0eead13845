package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Property reference reading PlayerState.locked, returned as a boxed Boolean.
 */
public final class LockedProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Boolean> instance = new LockedProperty();

    public LockedProperty() {
        super(PlayerState.class, "locked", "getLocked()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Boolean.valueOf(((PlayerState) receiver).getLocked());
    }
}

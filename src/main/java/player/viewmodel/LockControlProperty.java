package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Property reference reading PlayerState.showLockControl, boxed as Boolean for the generic getter.
 */
public final class LockControlProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Boolean> instance = new LockControlProperty();

    public LockControlProperty() {
        super(PlayerState.class, "showLockControl", "getShowLockControl()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Boolean.valueOf(((PlayerState) receiver).getShowLockControl());
    }
}

/*
 * Kotlin property reference to PlayerState's playerTimePosition getter, giving a boxed Float
 * through one shared instance for state subscriptions to name.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class TimePositionProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Float> instance = new TimePositionProperty();

    public TimePositionProperty() {
        super(PlayerState.class, "playerTimePosition", "getPlayerTimePosition()F", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Float.valueOf(((PlayerState) receiver).getPlayerTimePosition());
    }
}

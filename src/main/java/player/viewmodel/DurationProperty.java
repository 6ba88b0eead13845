/*
 * Kotlin property reference to PlayerState's playerDuration getter, giving a boxed Float through
 * one shared instance for state subscriptions to name.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class DurationProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Float> instance = new DurationProperty();

    public DurationProperty() {
        super(PlayerState.class, "playerDuration", "getPlayerDuration()F", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Float.valueOf(((PlayerState) receiver).getPlayerDuration());
    }
}

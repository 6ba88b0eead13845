/*
 * Kotlin property reference to PlayerState's systemControlValue getter, giving a boxed Float
 * through one shared instance; SystemControlValueRefB reads the same value.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class SystemControlValueRefA extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Float> instance = new SystemControlValueRefA();

    public SystemControlValueRefA() {
        super(PlayerState.class, "systemControlValue", "getSystemControlValue()F", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Float.valueOf(((PlayerState) receiver).getSystemControlValue());
    }
}

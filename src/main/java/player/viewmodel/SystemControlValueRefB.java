/*
 * Kotlin property reference to PlayerState's systemControlValue getter, giving a boxed Float
 * through one shared instance; it matches SystemControlValueRefA.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class SystemControlValueRefB extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Float> instance = new SystemControlValueRefB();

    public SystemControlValueRefB() {
        super(PlayerState.class, "systemControlValue", "getSystemControlValue()F", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Float.valueOf(((PlayerState) receiver).getSystemControlValue());
    }
}

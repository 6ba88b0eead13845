/*
 * Kotlin property reference to PlayerState's systemControlMode getter, returning the mode through
 * one shared instance; SystemControlModeRefB is built the same way and yields the same value.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class SystemControlModeRefA extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, SystemControlMode> instance = new SystemControlModeRefA();

    public SystemControlModeRefA() {
        super(PlayerState.class, "systemControlMode", "getSystemControlMode()Llife/dobby/kimchi/playerprocess/ui/player/PlayerSystemControlMode;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((PlayerState) receiver).getSystemControlMode();
    }
}

package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Same getter as SystemControlModeRefA as a separate instance; a non-PlayerState receiver throws
 * ClassCastException.
 */
public final class SystemControlModeRefB extends l.u.c.q {
    public static final l.a.i instance = new SystemControlModeRefB();

    public SystemControlModeRefB() {
        super(PlayerState.class, "systemControlMode", "getSystemControlMode()Llife/dobby/kimchi/playerprocess/ui/player/PlayerSystemControlMode;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((PlayerState) receiver).getSystemControlMode();
    }
}

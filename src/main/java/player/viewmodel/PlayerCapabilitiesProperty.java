package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;
import l.a.i;
import l.u.c.q;

/**
 * Property handle for PlayerState.playerCapabilities, which is a Set per the descriptor. The
 * receiver must be a PlayerState.
 */
public final class PlayerCapabilitiesProperty extends q {
    public static final i INSTANCE = new PlayerCapabilitiesProperty();

    public PlayerCapabilitiesProperty() {
        super(PlayerState.class, "playerCapabilities", "getPlayerCapabilities()Ljava/util/Set;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((PlayerState)receiver).getPlayerCapabilities();
    }
}

package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Property reference reading PlayerState.playerTimePosition, boxing the float as a Float.
 */
public final class TimePositionProperty extends l.u.c.q {
    public static final l.a.i instance = new TimePositionProperty();

    public TimePositionProperty() {
        super(PlayerState.class, "playerTimePosition", "getPlayerTimePosition()F", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Float.valueOf(((PlayerState) receiver).getPlayerTimePosition());
    }
}

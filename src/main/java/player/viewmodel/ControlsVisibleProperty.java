/*
 * Kotlin property reference to PlayerState's showControls getter, giving a boxed Boolean through
 * one shared instance so state subscriptions can name this property.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class ControlsVisibleProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Boolean> instance = new ControlsVisibleProperty();

    public ControlsVisibleProperty() {
        super(PlayerState.class, "showControls", "getShowControls()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Boolean.valueOf(((PlayerState) receiver).getShowControls());
    }
}

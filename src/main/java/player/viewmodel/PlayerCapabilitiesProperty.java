/*
 * Kotlin property reference to PlayerState.playerCapabilities, shared through INSTANCE so the set
 * can be named as a KProperty1 and read with get.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class PlayerCapabilitiesProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, java.util.Set<app.video.renderer.state.SidePanel>> INSTANCE = new PlayerCapabilitiesProperty();

    public PlayerCapabilitiesProperty() {
        super(PlayerState.class, "playerCapabilities", "getPlayerCapabilities()Ljava/util/Set;", 0);
    }

    @Override
    public Object get(Object receiver) {
        // Casts the receiver to PlayerState and returns the set that state holds.
        return ((PlayerState)receiver).getPlayerCapabilities();
    }
}

/*
 * Kotlin property reference to PlayerState.playerMetadataState, kept as one shared INSTANCE so the
 * field can be passed around as a KProperty1 and read with get.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class MetadataStateProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, app.player.state.VideoPlayerMetadataState> INSTANCE = new MetadataStateProperty();

    public MetadataStateProperty() {
        super(PlayerState.class, "playerMetadataState", "getPlayerMetadataState()Llife/dobby/kimchi/playerprocess/domain/player/VideoPlayerMetadataState;", 0);
    }

    @Override
    public Object get(Object receiver) {
        // Casts the receiver to PlayerState, so any other receiver type throws ClassCastException.
        return ((PlayerState)receiver).getPlayerMetadataState();
    }
}

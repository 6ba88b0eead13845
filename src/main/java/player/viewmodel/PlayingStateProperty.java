/*
 * Kotlin property reference to PlayerState.isPlaying, shared through INSTANCE so the playback flag
 * can be named as a KProperty1 and read with get.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class PlayingStateProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Boolean> INSTANCE = new PlayingStateProperty();

    public PlayingStateProperty() {
        super(PlayerState.class, "isPlaying", "isPlaying()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        // Boxes the boolean result; the receiver must be a PlayerState.
        return ((PlayerState)receiver).isPlaying();
    }
}

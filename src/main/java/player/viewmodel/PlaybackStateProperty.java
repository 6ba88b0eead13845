/*
 * Kotlin property reference to PlayerState.playerPlaybackState, kept as one shared INSTANCE so the
 * field can be passed around as a KProperty1 and read with get.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class PlaybackStateProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, app.player.state.VideoPlayerPlaybackState> INSTANCE = new PlaybackStateProperty();

    public PlaybackStateProperty() {
        super(PlayerState.class, "playerPlaybackState", "getPlayerPlaybackState()Llife/dobby/kimchi/playerprocess/domain/player/VideoPlayerPlaybackState;", 0);
    }

    @Override
    public Object get(Object receiver) {
        // Casts the receiver to PlayerState, so any other receiver type throws ClassCastException.
        return ((PlayerState)receiver).getPlayerPlaybackState();
    }
}

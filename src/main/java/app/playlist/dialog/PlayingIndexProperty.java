/*
 * Kotlin property reference to PlaylistDialogState.playingIndex, shared through INSTANCE so that
 * field of the state can be named as a KProperty1 value and read through get.
 */
package app.playlist.dialog;


import life.dobby.kimchi.playerprocess.ui.player.PlaylistDialogState;

public final class PlayingIndexProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlaylistDialogState, Integer> INSTANCE = new PlayingIndexProperty();

    public PlayingIndexProperty() {
        super(PlaylistDialogState.class, "playingIndex", "getPlayingIndex()I", 0);
    }

    @Override
    public Object get(Object receiver) {
        // The receiver must be a PlaylistDialogState; the int result is boxed into an Integer.
        return ((PlaylistDialogState)receiver).getPlayingIndex();
    }
}

package app.playlist.dialog;

import l.a.i;
import l.u.c.q;

import life.dobby.kimchi.playerprocess.ui.player.PlaylistDialogState;

/**
 * Property handle for PlaylistDialogState.playingIndex. The int is boxed by get(), and the
 * receiver must be a PlaylistDialogState.
 */
public final class PlayingIndexProperty extends q {
    public static final i INSTANCE = new PlayingIndexProperty();

    public PlayingIndexProperty() {
        super(PlaylistDialogState.class, "playingIndex", "getPlayingIndex()I", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((PlaylistDialogState)receiver).getPlayingIndex();
    }
}

package app.player.usecase;

import app.player.state.VideoPlayer;

/**
 * Holds a single player reference that is never reassigned after construction.
 */
public final class PlayerWrapper {
    public final VideoPlayer player;

    public PlayerWrapper(VideoPlayer player) {
        this.player = player;
    }
}

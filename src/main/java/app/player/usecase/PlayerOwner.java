package app.player.usecase;

import app.player.state.VideoPlayer;

/**
 * Holds a single player reference that is never reassigned after construction.
 */
public final class PlayerOwner {
    public final VideoPlayer player;

    public PlayerOwner(VideoPlayer player) {
        this.player = player;
    }
}

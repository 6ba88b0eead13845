/*
 * Holds one VideoPlayer in a public final field and adds no behaviour.
 */
package app.player.usecase;

import app.player.state.VideoPlayer;

public final class PlayerBinder {
    public final VideoPlayer player;

    public PlayerBinder(VideoPlayer player) {
        this.player = player;
    }
}

/*
 * Holds one VideoPlayer in a public final field and adds no behaviour.
 */
package app.player.usecase;

import app.player.state.VideoPlayer;

public final class PlayerSource {
    public final VideoPlayer player;

    public PlayerSource(VideoPlayer player) {
        this.player = player;
    }
}

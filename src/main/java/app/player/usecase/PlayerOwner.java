package app.player.usecase;

import app.player.state.VideoPlayer;

import kotlinx.coroutines.flow.Flow;

import life.dobby.kimchi.domain.models.PlayableVideo;

/**
 * Holds a single player reference that is never reassigned after construction.
 */
public final class PlayerOwner {
    public final VideoPlayer player;

    public PlayerOwner(VideoPlayer player) {
        this.player = player;
    }

    /**
     * The current video of the player, now and on each change (PlayingVideoFlowBuilder).
     */
    public final Flow<PlayableVideo> buildPlayingVideoFlow() {
        return new PlayingVideoFlowBuilder(this.player).invoke();
    }
}

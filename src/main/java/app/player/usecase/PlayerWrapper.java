/*
 * Exposes the wrapped VideoPlayer's metadata as a Flow by handing the player to
 * PlayerMetadataFlowBuilder.
 */
package app.player.usecase;

import app.player.state.VideoPlayer;
import app.player.state.VideoPlayerMetadataState;

import kotlinx.coroutines.flow.Flow;

public final class PlayerWrapper {
    public final VideoPlayer player;

    public PlayerWrapper(VideoPlayer player) {
        this.player = player;
    }

    /**
     * The player's metadata, now and on each change (PlayerMetadataFlowBuilder).
     */
    public final Flow<VideoPlayerMetadataState> buildMetadataFlow() {
        // A new builder is created on each call; the wrapper itself keeps no flow between calls.
        return new PlayerMetadataFlowBuilder(this.player).invoke();
    }
}

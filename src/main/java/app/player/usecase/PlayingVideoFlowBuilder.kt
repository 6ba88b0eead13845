/*
 * Exposes the player's current video as a cold Flow: each collector first gets the current video,
 * possibly null, then the new video whenever a metadata change replaces it, while other metadata
 * changes emit nothing.
 */
package app.player.usecase

import app.player.state.VideoPlayer
import app.player.state.VideoPlayerListener
import app.player.state.VideoPlayerMetadataState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import life.dobby.kimchi.domain.models.PlayableVideo

class PlayingVideoFlowBuilder(
    private val player: VideoPlayer,
) {
    operator fun invoke(): Flow<PlayableVideo?> = callbackFlow {
        send(player.getMetadataState().getCurrentVideo())

        // Emits only when the current video actually changes.
        val listener = object : VideoPlayerListener {
            override fun onMetadataChanged(
                newState: VideoPlayerMetadataState,
                oldState: VideoPlayerMetadataState,
            ) {
                // != uses equals, so a change that swaps in a video equal to the old one emits
                // nothing.
                if (oldState.getCurrentVideo() != newState.getCurrentVideo()) {
                    trySend(newState.getCurrentVideo())
                }
            }
        }

        player.addListener(listener)
        awaitClose {
            player.removeListener(listener)
        }
    }
}

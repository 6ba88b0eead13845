/*
 * Exposes the player's metadata state as a cold Flow: each collector first gets the current state,
 * then a fresh snapshot after every metadata change, until collection ends and the listener is
 * removed.
 */
package app.player.usecase

import app.player.state.VideoPlayer
import app.player.state.VideoPlayerListener
import app.player.state.VideoPlayerMetadataState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PlayerMetadataFlowBuilder(
    private val player: VideoPlayer,
) {
    operator fun invoke(): Flow<VideoPlayerMetadataState> = callbackFlow {
        send(player.getMetadataState())

        // Re-emits the player's current metadata state on every metadata change.
        val listener = object : VideoPlayerListener {
            override fun onMetadataChanged(
                newMetadataState: VideoPlayerMetadataState,
                oldMetadataState: VideoPlayerMetadataState,
            ) {
                // trySend does not suspend inside the callback, so a value it cannot deliver is
                // dropped.
                trySend(player.getMetadataState())
            }
        }

        player.addListener(listener)
        awaitClose {
            player.removeListener(listener)
        }
    }
}

/*
 * Keeps the playlist view in step with playback: each metadata emission from the sticky
 * container's flow replaces the playing index and queue, and copy keeps the rest of the playlist
 * state.
 */
package app.player.floating

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QueueWatcherJob(
    private val floatingContainer: StickyPlayerView
) {
    /** Runs this job in scope. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }

    suspend fun run() {
        floatingContainer.metadataFlowBuilder.buildMetadataFlow().collect { metadata ->
            floatingContainer.detailsView.playlistView.setState {
                copy(playingIndex = metadata.playingIndex, videos = metadata.queue)
            }
        }
    }
}

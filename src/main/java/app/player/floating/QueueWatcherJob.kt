package app.player.floating

import kotlinx.coroutines.flow.collect

class QueueWatcherJob(
    private val floatingContainer: FloatingStickyContainer
) {
    /**
     * Suspends until the flow ends or the caller is cancelled; each emission replaces both the
     * playing index and the queue.
     */
    suspend fun run() {
        floatingContainer.metadataFlowBuilder.buildMetadataFlow().collect {
            floatingContainer.detailsView.playlistView.setState {
                copy(playingIndex = it.playingIndex, videos = it.queue)
            }
        }
    }
}

/*
 * Builds a playable video from a video ID, then on the main dispatcher loads it as a one-item
 * queue at index 0 and logs it to playback history.
 */
package app.player.usecase

import app.player.state.VideoPlayer
import app.youtube.domain.BuildYouTubePlayableVideoUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import playback.history.PlaybackHistoryLogger

class OpenYouTubeVideoUseCase(
    private val player: VideoPlayer,
    private val playbackHistoryLogger: PlaybackHistoryLogger,
    private val buildYouTubePlayableVideoUseCase: BuildYouTubePlayableVideoUseCase,
) {
    suspend operator fun invoke(videoId: String?) {
        // A null videoId returns before anything is built.
        val video = buildYouTubePlayableVideoUseCase.execute(videoId ?: return)
        withContext(Dispatchers.Main) {
            player.loadQueue(listOf(video), 0)
            playbackHistoryLogger.logVideo(video)
        }
    }
}

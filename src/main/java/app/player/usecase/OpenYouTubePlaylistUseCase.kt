/*
 * Fetches a playlist, then on the main dispatcher loads its videos into the player queue with the
 * result's realIndex and logs the playlist to playback history.
 */
package app.player.usecase

import app.player.state.VideoPlayer
import app.youtube.domain.FetchYouTubePlaylistUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import playback.history.PlaybackHistoryLogger

class OpenYouTubePlaylistUseCase(
    private val player: VideoPlayer,
    private val playbackHistoryLogger: PlaybackHistoryLogger,
    private val fetchYouTubePlaylistUseCase: FetchYouTubePlaylistUseCase,
) {
    suspend operator fun invoke(
        playlistId: String?,
        videoId: String?,
        index: Int?,
        cookie: String?,
    ) {
        // Returns early, with nothing loaded or logged, if playlistId is null or the fetch yields
        // null.
        val result = fetchYouTubePlaylistUseCase.execute(playlistId ?: return, videoId, index, cookie) ?: return

        withContext(Dispatchers.Main) {
            player.loadQueue(result.playlist.videos, result.realIndex)
            playbackHistoryLogger.logPlaylist(result.playlist)
        }
    }
}

package app.youtube.domain

import app.domain.models.YouTubeVideo
import kotlinx.coroutines.withTimeoutOrNull
import life.dobby.kimchi.domain.models.PlayableVideo

class BuildYouTubePlayableVideoUseCase(
    private val scraper: PlaylistScraper
) {
    /**
     * Returns a [PlayableVideo] for [videoId].
     *
     * Tries to scrape full metadata (title + author) with a 3-second timeout.
     * Falls back to a minimal stub built from the video ID if anything goes wrong.
     */
    suspend fun execute(videoId: String): PlayableVideo {
        // A timeout or any scrape exception yields null, so a stub titled "Error: <id>" with
        // author "Unknown" is returned and scrape failures are never rethrown.
        val youTubeVideo = withTimeoutOrNull(3_000) {
            try {
                scraper.scrapeVideoInfo(videoId)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: YouTubeVideo(videoId, "Error: $videoId", "Unknown")

        return youTubeVideo.toPlayableVideo()
    }
}

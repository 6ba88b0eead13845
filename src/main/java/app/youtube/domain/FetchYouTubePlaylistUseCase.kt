package app.youtube.domain

import app.domain.models.VideoPlaylist
import app.domain.models.YouTubeVideo
import app.youtube.scraper.YouTubeHosts
import com.google.gson.JsonObject
import life.dobby.kimchi.domain.models.PlayableVideo
import timber.log.Timber

class FetchYouTubePlaylistUseCase(
    private val scraper: PlaylistScraper
) {

    data class YouTubePlaylistResult(
        val playlist: VideoPlaylist,
        val realIndex: Int
    )

    /**
     * Fetches a YouTube playlist and returns it as a generic [VideoPlaylist] alongside the
     * position of YouTube's current item among the parsed videos.
     *
     * If [videoId] is null or empty, the use case will try to extract a pseudo video ID
     * from the playlist page to build the watch URL with.
     */
    suspend fun execute(
        playlistId: String,
        videoId: String?,
        startIndex: Int?,
        cookie: String?
    ): YouTubePlaylistResult? {
        /**
         * Any missing or mistyped key in the page data throws here and ends as a null result.
         */
        return try {
            // Resolve the video ID needed to load the playlist in mobile view.
            var actualVideoId = videoId?.takeIf { it.isNotEmpty() }

            if (actualVideoId == null) {
                actualVideoId = extractPseudoVideoId(playlistId, cookie)
            }

            if (actualVideoId == null) {
                // No video ID to build the watch URL with — bail early.
                return null
            }

            val fetchAtIndex = startIndex ?: 0
            val watchUrl = buildWatchUrl(playlistId, actualVideoId, fetchAtIndex)

            // A null scrape gives no playlist, so null is returned instead of an empty one.
            val data = scraper.scrapePlaylist(watchUrl, cookie) ?: return null

            val panelPlaylist = data.getAsJsonObject("contents")
                .getAsJsonObject("singleColumnWatchNextResults")
                .getAsJsonObject("playlist")
                .getAsJsonObject("playlist")

            val playlistTitle = panelPlaylist.get("title").asString
            val currentIndex = panelPlaylist.get("currentIndex").asInt
            val rawItems = panelPlaylist.getAsJsonArray("contents")

            // Each parsed video keeps its raw position, so currentIndex can still be matched after
            // unparseable items are dropped.
            val parsedVideos = rawItems
                .mapIndexedNotNull { index, element -> parseRawItem(element.asJsonObject)?.let { index to it } }

            // Position of YouTube's currentIndex among the successfully parsed items.
            val realIndex = parsedVideos.indexOfFirst { (index, _) -> index == currentIndex }

            val videos = parsedVideos.map { (_, video) -> video }
            val playlist = VideoPlaylist(playlistId, playlistTitle, videos)

            // indexOfFirst gives -1 when the current item failed to parse, so the result is
            // clamped to the first video.
            YouTubePlaylistResult(playlist = playlist, realIndex = maxOf(0, realIndex))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ---------------------------------------------------------------------------
    // Private helpers
    // ---------------------------------------------------------------------------

    private fun buildWatchUrl(playlistId: String, videoId: String, fetchIndex: Int): String {
        return buildString {
            append(YouTubeHosts.mobile).append("/watch?")
            append("v=").append(videoId)
            append("&list=").append(playlistId)
            // A null or zero start index leaves out the index parameter.
            if (fetchIndex > 0) append("&index=").append(fetchIndex)
        }
    }

    private suspend fun extractPseudoVideoId(playlistId: String, cookie: String?): String? {
        return try {
            val rawData = scraper.scrapePlaylist(
                "${YouTubeHosts.mobile}/playlist?list=$playlistId",
                cookie
            )
            // Each level may be absent, and any gap yields null rather than an exception.
            rawData?.getAsJsonObject("header")
                ?.getAsJsonObject("playlistHeaderRenderer")
                ?.getAsJsonObject("playEndpoint")
                ?.getAsJsonObject("watchEndpoint")
                ?.get("videoId")
                ?.asString
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Items without a panel video renderer, or with empty title or byline runs, give null and are
     * skipped. Only the first run of each is read.
     */
    private fun parseRawItem(rawItem: JsonObject): PlayableVideo? {
        return try {
            val videoRenderer = rawItem.getAsJsonObject("playlistPanelVideoRenderer")
            val videoId = videoRenderer.get("videoId").asString
            val title = videoRenderer.getAsJsonObject("title").getAsJsonArray("runs").get(0).asJsonObject.get("text").asString
            val author = videoRenderer.getAsJsonObject("shortBylineText").getAsJsonArray("runs").get(0).asJsonObject.get("text").asString

            YouTubeVideo(videoId, title, author).toPlayableVideo()
        } catch (e: Exception) {
            Timber.e(e, "FetchYouTubePlaylistUseCase::parseRawItem")
            null
        }
    }
}

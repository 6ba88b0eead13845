package life.dobby.kimchi.player

import android.content.Intent
import app.domain.models.PlaylistType
import app.domain.usecase.history.WatchHistoryRepository
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.domain.models.WatchHistory
import org.koin.core.context.GlobalContext
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.player.state.VideoPlayer
import app.video.renderer.state.PlayingState
import app.video.renderer.state.VideoQuality
import app.youtube.scraper.YouTubeHosts
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity
import life.dobby.kimchi.testing.PlayerHost
import life.dobby.kimchi.testing.pageCalls
import life.dobby.kimchi.testing.advanceUntil
import life.dobby.kimchi.testing.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import youtube.player.bridge.WebViewYouTubePlayer
import youtube.player.bridge.YouTubePlayerBridge

@RunWith(RobolectricTestRunner::class)
class YouTubePlaybackTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start() }
    private var host: PlayerHost? = null

    @After fun stop() { host?.controller?.destroy(); VideoPlayerService.isRunning = false; server.shutdown() }

    private fun pointHostsAtServer() {
        val base = server.url("/").toString().trimEnd('/')
        YouTubeHosts.www = base; YouTubeHosts.mobile = base
    }

    /** Opens [intent] in MainActivity as the splash hands it on, then the player screen it starts. */
    private fun openPlayerFrom(intent: Intent): PlayerActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idleUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
        val open = shadowOf(main.get()).nextStartedActivity
        host = PlayerHost()
        return Robolectric.buildActivity(PlayerActivity::class.java, open).setup().get()
    }

    private fun bridgeOf(screen: PlayerActivity): Pair<WebViewYouTubePlayer, YouTubePlayerBridge> {
        fun find(v: View): WebViewYouTubePlayer? = v as? WebViewYouTubePlayer
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var web: WebViewYouTubePlayer? = null
        idleUntil { find(screen.binding.videoViewContainer)?.also { web = it } != null }
        return web!! to shadowOf(web!!).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
    }

    /** Issue 10 job 1 (+ job 3's load): a youtu.be link plays its video with the title oEmbed gives. */
    @Test fun aYoutuBeLinkPlaysTheVideo() {
        pointHostsAtServer()
        server.enqueue(MockResponse().setBody("""{"title":"Cats","author_name":"Cat Channel"}"""))
        val screen = openPlayerFrom(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/abc123")))
        val player = host!!.service.player
        idleUntil { player.metadataState.currentVideo != null }
        val video = player.metadataState.currentVideo!!
        assertEquals(listOf("yt:abc123", "Cats", "Cat Channel"), listOf(video.id, video.title, video.author))
        assertTrue(server.takeRequest().path!!.startsWith("/oembed?url=https://www.youtube.com/watch?v=abc123"))

        // The page comes up and reports as the IFrame API would.
        val (web, bridge) = bridgeOf(screen)
        bridge.sendYouTubeIFrameAPIReady(); bridge.sendReady()
        assertEquals("javascript:loadVideo('abc123',0.0,'auto')", pageCalls(web).first())
        bridge.sendStateChange("PLAYING"); bridge.sendVideoDuration(120f)
        idleUntil { player.playbackState.playingState == PlayingState.Playing && player.metadataState.duration == 120f }
        screen.binding.playPauseButton.performClick()
        assertEquals(listOf("javascript:pauseVideo()"), pageCalls(web))
    }

    /** Issue 10 jobs 3-4 (and the oEmbed failure entry): the renderer follows the page, takes a quality from the settings popup, hands over to YouTube. */
    @Test fun theRendererFollowsThePageAndHandsOverToYouTube() {
        pointHostsAtServer()
        server.enqueue(MockResponse().setResponseCode(404))
        val screen = openPlayerFrom(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=xyz789")))
        val player = host!!.service.player
        val (web, bridge) = bridgeOf(screen)
        // oEmbed failed: the entry stands in with the id.
        idleUntil { player.metadataState.currentVideo != null }
        assertEquals("Error: xyz789" to "Unknown", player.metadataState.currentVideo!!.let { it.title to it.author })
        bridge.sendYouTubeIFrameAPIReady(); bridge.sendReady()
        pageCalls(web)
        bridge.sendPlaybackQualityLevels("""["hd720","large","auto"]"""); bridge.sendPlaybackQualityChange("large")
        bridge.sendStateChange("PLAYING"); bridge.sendVideoDuration(100f); bridge.sendCurrentTimeAndFraction(90f, 0.5f)
        idleUntil { player.metadataState.supportedQualityLevels.size == 3 && player.timeState.timePosition == 90f }
        assertEquals(VideoQuality.Large, player.playbackState.appliedQualityLevel)

        screen.binding.settingsButton.performClick()
        screen.settingsMenu.popupMenu.menu.performIdentifierAction(R.id.video_quality_720p, 0)
        assertEquals(listOf("javascript:setPlaybackQuality('hd720')"), pageCalls(web))

        // The YouTube button: the YouTube app at 1m30s, and the video pauses.
        screen.binding.youtubeButton.performClick()
        assertEquals("https://www.youtube.com/watch?v=xyz789&t=1m30s", shadowOf(screen).nextStartedActivity.dataString)
        assertEquals("javascript:pauseVideo()", pageCalls(web).first())

        // Not playable in the embedded player: the notice, whose button opens YouTube and stops the service.
        bridge.sendError("150")
        idleUntil { player.playbackState.playingState == PlayingState.Unavailable }
        val openYouTube = screen.findViewById<View>(R.id.open_youtube_button)
        assertTrue(openYouTube.isShown)
        openYouTube.performClick()
        assertEquals("https://www.youtube.com/watch?v=xyz789&t=1m30s", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(host!!.deliverStarts().contains("stop"))
        assertEquals(false, VideoPlayerService.isRunning)
    }

    /**
     * Issue 10 job 2: a playlist entry of the watch history, opened from home, plays its queue from the real index.
     * The playlist page embeds its data in the initial-data div, the watch page as a JS string; one item fails to parse.
     */
    @Test fun aPlaylistHistoryEntryPlaysItsQueueAtTheRealIndex() {
        pointHostsAtServer()
        val item = { id: String -> """{"playlistPanelVideoRenderer":{"videoId":"$id","title":{"runs":[{"text":"T$id"}]},"shortBylineText":{"runs":[{"text":"A"}]}}}""" }
        server.enqueue(MockResponse().setBody("""<html><div id="initial-data"><!--{"header":{"playlistHeaderRenderer":{"playEndpoint":{"watchEndpoint":{"videoId":"V2"}}}}}--></div></html>"""))
        val watch = """{"contents":{"singleColumnWatchNextResults":{"playlist":{"playlist":{"title":"Mix","currentIndex":2,"contents":[{"broken":1},${item("V1")},${item("V2")}]}}}}}"""
        server.enqueue(MockResponse().setBody("<script>var ytInitialData = '" + watch.replace("\"", "\\x22") + "';</script>"))
        val repository = GlobalContext.get().get<WatchHistoryRepository>()
        runBlocking { repository.saveWatchHistory(WatchHistory("playlist:PL1", PlaylistType.YouTubePlaylist, "PL1", "My list", null, null, null, null, null, 1L)) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var entry: View? = null
        idleUntil { entry = findText(main.get().window.decorView, "My list"); entry != null }
        generateSequence(entry) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.touch_proxy) }.performClick()
        idleUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
        host = PlayerHost()
        Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()

        val player = host!!.service.player
        idleUntil { player.metadataState.currentVideo != null }
        assertEquals(listOf("yt:V1", "yt:V2"), player.metadataState.queue.map { it.id })
        assertEquals(1, player.metadataState.playingIndex)
        assertEquals("/playlist?list=PL1", server.takeRequest().path)
        assertEquals("/watch?v=V2&list=PL1", server.takeRequest().path)
        idleUntil { runBlocking { repository.getWatchHistoryPage(10, 0) }.any { it.id == "playlist:PL1" && it.title == "Mix" } }
    }

    private fun findText(v: View, text: String): View? = if (v is android.widget.TextView && v.text == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }
}

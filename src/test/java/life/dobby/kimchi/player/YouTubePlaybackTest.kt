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
import life.dobby.kimchi.testing.advanceUntil
import life.dobby.kimchi.testing.pageCalls
import life.dobby.kimchi.testing.idleUntil
import life.dobby.kimchi.testing.readable
import life.dobby.kimchi.testing.shownViews
import life.dobby.kimchi.testing.tap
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
    private var screenController: org.robolectric.android.controller.ActivityController<PlayerActivity>? = null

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
        screenController = Robolectric.buildActivity(PlayerActivity::class.java, open).setup()
        return screenController!!.get()
    }

    private fun bridgeOf(screen: PlayerActivity): Pair<WebViewYouTubePlayer, YouTubePlayerBridge> {
        fun find(v: View): WebViewYouTubePlayer? = v as? WebViewYouTubePlayer
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var web: WebViewYouTubePlayer? = null
        idleUntil { find(screen.binding.videoViewContainer)?.also { web = it } != null }
        return web!! to shadowOf(web!!).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
    }

    /** A youtu.be link plays its video with the title oEmbed gives. */
    @Test fun aYoutuBeLinkPlaysTheVideo() {
        pointHostsAtServer()
        server.enqueue(MockResponse().setBody("""{"title":"Cats","author_name":"Cat Channel"}"""))
        val screen = openPlayerFrom(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/abc123")))
        val player = host!!.service.player
        idleUntil { player.metadataState.currentVideo != null }
        val video = player.metadataState.currentVideo!!
        assertEquals(listOf("yt:abc123", "Cats", "Cat Channel"), listOf(video.id, video.title, video.author))
        assertTrue(server.takeRequest().path!!.startsWith("/oembed?url=https://www.youtube.com/watch?v=abc123"))
        val history = GlobalContext.get().get<WatchHistoryRepository>()
        idleUntil { runBlocking { history.getWatchHistoryPage(10, 0) }.any { it.id == "yt:abc123" && it.title == "Cats" } }

        // The page comes up and reports as the IFrame API would.
        val (web, bridge) = bridgeOf(screen)
        bridge.sendYouTubeIFrameAPIReady(); bridge.sendReady()
        assertEquals("javascript:loadVideo('abc123',0.0,'auto')", pageCalls(web).first())
        bridge.sendStateChange("PLAYING"); bridge.sendVideoDuration(120f)
        idleUntil { player.playbackState.playingState == PlayingState.Playing && player.metadataState.duration == 120f }
        screen.binding.playPauseButton.performClick()
        assertEquals(listOf("javascript:pauseVideo()"), pageCalls(web))
    }

    /** The renderer (and the oEmbed failure entry): it follows the page, takes a quality from the settings popup, hands over to YouTube. */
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
        // The page's states as the player shows them.
        for ((state, shown) in listOf("BUFFERING" to PlayingState.Preparing, "paused" to PlayingState.Paused,
                "CUED" to PlayingState.Paused, "what" to PlayingState.Preparing, "PLAYING" to PlayingState.Playing)) {
            bridge.sendStateChange(state)
            idleUntil { player.playbackState.playingState == shown }
        }
        // While playing, a progress report moves the position only: the page is not told to seek. A rates list
        // that is not JSON is dropped.
        web.loadUrl("about:blank")
        bridge.sendCurrentTimeAndFraction(90.5f, 0.5f); bridge.sendPlaybackRates("oops")
        idleUntil { player.timeState.timePosition == 90.5f }
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)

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
     * A playlist entry of the watch history, opened from home, plays its queue from the real index.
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

    /** The controls on the player screen (a YouTube video, whose page the test plays). */
    @Test fun theControlsOfThePlayerScreen() {
        pointHostsAtServer()
        server.enqueue(MockResponse().setBody("""{"title":"Cats","author_name":"Cat Channel"}"""))
        val screen = openPlayerFrom(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/abc123")))
        val player = host!!.service.player
        val (web, bridge) = bridgeOf(screen)
        bridge.sendYouTubeIFrameAPIReady(); bridge.sendReady(); bridge.sendVideoDuration(100f); bridge.sendStateChange("PLAYING")
        pageCalls(web)
        val controls = screen.binding.controls
        assertEquals("Cats", screen.binding.titleView.text.toString())

        // The first run shows the tooltip on the PiP button.
        val windows = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(screen.windowManager)
        idleUntil { windows.views.any { findText(it, screen.getString(R.string.player_activity_pip_button_tooltip)) != null } }

        // While playing, the controls hide 2.5 s after the last touch, and the bars with them; a tap brings them back.
        advanceUntil(stepMs = 100) { !controls.isShown }
        assertEquals(5894, screen.window.decorView.systemUiVisibility) // immersive sticky
        val tap = { action: Int -> android.view.MotionEvent.obtain(0, 0, action, 10f, 10f, 0) }
        screen.binding.root.dispatchTouchEvent(tap(android.view.MotionEvent.ACTION_DOWN))
        screen.binding.root.dispatchTouchEvent(tap(android.view.MotionEvent.ACTION_UP))
        advanceUntil(stepMs = 50) { controls.isShown }

        // The seek bar dragged to 42 s seeks the page there.
        screen.binding.seekBar.youtubePlayerSeekBarListener!!.seekTo(42f)
        assertEquals(listOf("javascript:seekTo(42.0)"), pageCalls(web))

        // A double tap on the right half seeks on by the double-tap time (10 s), and says so.
        val root = screen.binding.root
        val (w, h) = root.width.toFloat() to root.height.toFloat()
        val t = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float, down: Long, at: Long = down) =
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, at, action, x, y, 0))
        for (down in listOf(t, t + 150)) { touch(0, 0.75f * w, 0.5f * h, down); touch(1, 0.75f * w, 0.5f * h, down, down + 50) }
        assertEquals(listOf("javascript:seekTo(52.0)"), pageCalls(web)) // from 42 s
        idleUntil { screen.binding.messageView.text == screen.getString(R.string.player_go_forward, 10) }

        // Dragging up on the right half turns the media volume up; on the left half, the window's brightness.
        val audio = app.getSystemService(android.media.AudioManager::class.java)
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 3, 0)
        fun dragUp(x: Float, down: Long) {
            touch(0, x, 0.8f * h, down)
            for (i in 1..3) touch(2, x, (0.8f - 0.2f * i) * h, down, down + 20L * i)
            touch(1, x, 0.2f * h, down, down + 80)
        }
        dragUp(0.75f * w, t + 1000)
        assertTrue(audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) > 3)
        idleUntil { screen.binding.volumeControlContainer.isShown && screen.binding.volumeControlTextView.text.endsWith("%") }
        dragUp(0.25f * w, t + 2000)
        assertTrue(screen.window.attributes.screenBrightness > 0.6f) // from the system's 50%
        idleUntil { screen.binding.brightnessControlContainer.isShown }

        // The orientation button turns the screen to landscape.
        screen.binding.orientationButton.performClick()
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.requestedOrientation)

        // Lock hides the controls and says so.
        screen.binding.lockButton.tap()
        idleUntil { !controls.isShown && screen.binding.messageView.text == screen.getString(R.string.player_activity_locked) }
        screen.binding.lockButton.tap()
        idleUntil { controls.isShown }

        // Close stops the service.
        screen.binding.closeButton.performClick()
        assertTrue(screen.isFinishing)
        screenController!!.pause() // the system pauses the finishing screen
        idleUntil { !VideoPlayerService.isRunning }
    }

    /** The settings popup (speed, subtitles, repeat one, share) with checkmarks that follow the player. */
    @Test fun theSettingsPopup() {
        pointHostsAtServer()
        server.enqueue(MockResponse().setBody("""{"title":"Cats","author_name":"Cat Channel"}"""))
        val screen = openPlayerFrom(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/abc123")))
        val player = host!!.service.player
        val (web, bridge) = bridgeOf(screen)
        bridge.sendYouTubeIFrameAPIReady(); bridge.sendReady(); bridge.sendVideoDuration(100f); bridge.sendStateChange("PLAYING")
        pageCalls(web)
        screen.binding.settingsButton.performClick()
        idleUntil { shownViews().any { it is android.widget.TextView && it.text == "Speed" && readable(it) } }
        val menu = screen.settingsMenu.popupMenu.menu

        menu.performIdentifierAction(R.id.playback_rate_1_5x, 0)
        assertEquals(listOf("javascript:setPlaybackRate(1.5)"), pageCalls(web))
        val reopened = { id: Int -> screen.binding.settingsButton.performClick(); menu.findItem(id).isChecked }
        idleUntil { reopened(R.id.playback_rate_1_5x) }
        menu.performIdentifierAction(R.id.subtitle_disabled, 0)
        assertEquals(listOf("javascript:setSubtitleVisible(false)"), pageCalls(web))

        // Repeat one: at the end the video starts again instead of stopping.
        menu.performIdentifierAction(R.id.repeat_video, 0)
        idleUntil { player.options.repeatMode == VideoPlayer.RepeatMode.RepeatOne && reopened(R.id.repeat_video) }
        bridge.sendStateChange("ENDED")
        assertEquals(listOf("javascript:seekTo(0.0)", "javascript:playVideo()"), pageCalls(web) { it.size == 3 }.takeLast(2))

        menu.performIdentifierAction(R.id.action_share, 0)
        var chooser: Intent? = null
        idleUntil { chooser = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.youtube.com/watch?v=abc123", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun findText(v: View, text: String): View? = if (v is android.widget.TextView && v.text == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }
}

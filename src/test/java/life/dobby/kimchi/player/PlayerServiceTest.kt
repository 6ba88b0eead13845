/*
 * Drives the player service on a YouTube video from its first open to Stop. MockWebServer stands
 * in for the YouTube host and serves the oEmbed bodies, PlayerHost delivers the service's start
 * commands, and the test plays the page itself through the JavaScript bridge. Each check reads
 * back the javascript: URLs the player loads. The steps depend on order: the popup preference and
 * overlay permission are set before the first open, the bridge reports ready before commands reach
 * the page, and the second oEmbed body is taken by the second open.
 */
package life.dobby.kimchi.player

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.player.launch.PlayerLauncher
import app.player.state.VideoPlayer
import app.prefs.PrefsStore
import app.video.renderer.state.PlayingState
import app.video.renderer.state.VideoQuality
import app.youtube.scraper.YouTubeHosts
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.feats.SplashActivity
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import life.dobby.kimchi.playerprocess.android.VideoPlayerServiceIntents
import life.dobby.kimchi.testing.PlayerHost
import life.dobby.kimchi.testing.pageCalls
import life.dobby.kimchi.testing.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import youtube.player.bridge.WebViewYouTubePlayer
import youtube.player.bridge.YouTubePlayerBridge

/** The player service on a YouTube video, whose page the test plays: whether it runs, its commands, screen off and the notification. */
@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is started at construction so its URL can be read inside the test; stop shuts it
     * down.
     */
    private val server = MockWebServer().apply { start() }
    private var host: PlayerHost? = null

    /**
     * isRunning is a static flag that outlives this test instance, so it is reset here along with
     * destroying the hosted service.
     */
    @After fun stop() { host?.controller?.destroy(); VideoPlayerService.isRunning = false; server.shutdown() }

    /**
     * Searches the view tree depth-first and returns the first WebViewYouTubePlayer it finds, or
     * null when there is none.
     */
    private fun find(v: View): WebViewYouTubePlayer? = v as? WebViewYouTubePlayer
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test fun serviceCommandsScreenOffAndTheNotification() {
        // The trailing slash is trimmed so that request paths join onto the host without a doubled
        // slash.
        YouTubeHosts.www = server.url("/").toString().trimEnd('/')
        // There is one body per open, titled Cats 0 and then Cats 1. The notification text later
        // shows which open is current.
        repeat(2) { server.enqueue(MockResponse().setBody("""{"title":"Cats $it","author_name":"Cat Channel"}""")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val launcher = GlobalContext.get().get<PlayerLauncher>()

        // Popup player by default, overlay permission held, no player running: the service starts floating.
        val prefs = GlobalContext.get().get<PrefsStore>()
        prefs.prefs.edit().putBoolean(prefs.usePopupAsDefaultKey.value as String, true).commit()
        ShadowSettings.setCanDrawOverlays(true)
        launcher.openYouTubeVideo("aaa")
        host = PlayerHost()
        assertEquals(listOf("open_video"), host!!.deliverStarts())
        val player = host!!.service.player
        idleUntil { player.metadataState.currentVideo?.id == "yt:aaa" }
        // awaitAttachedView suspends, so runBlocking waits for the player's view before the search
        // runs.
        val web = find(runBlocking { player.awaitAttachedView() })!!
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // These calls follow the order the page would report in: API ready, player ready, then
        // playing.
        bridge.sendYouTubeIFrameAPIReady(); bridge.sendReady(); bridge.sendStateChange("PLAYING")
        // Takes the calls made so far, so the next assertion sees only the pause call.
        pageCalls(web)

        // The foreground notification of the floating player.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.getNotification(63205)?.extras?.getString("android.title") == "BaroPlayer | Cat Channel" }
        val notification = notifications.getNotification(63205)
        assertEquals("kimchi.floating" to "Cats 0", notification.channelId to notification.extras.getString("android.text"))
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)

        // The app leaves the screen: the floating player hears it (set_app_visible).
        main.pause()
        assertEquals(listOf("set_app_visible"), host!!.deliverStarts())
        // The controller comes from the service's own scope, so it is the same instance that
        // handled set_app_visible.
        assertFalse(host!!.service.scope.get<app.floating.state.FloatingWindowController>().appVisible)

        // pause_video (the sleep timer's command) pauses.
        app.startService(VideoPlayerServiceIntents.PauseVideo.instance.toIntent(app))
        // startService only queues the command; deliverStarts is what hands it to the service.
        host!!.deliverStarts()
        assertEquals(listOf("javascript:pauseVideo()"), pageCalls(web))

        // The screen goes off while a YouTube video plays: it pauses.
        bridge.sendStateChange("PLAYING")
        idleUntil { player.playbackState.playingState == PlayingState.Playing }
        // The power manager is made non-interactive before the screen-off broadcast is sent.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager).setIsInteractive(false)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        assertEquals("javascript:pauseVideo()", pageCalls(web).first())

        // With the player running, the next open goes to the service; the saved quality is cleared
        // for this very video.
        player.setQualityLevel(VideoQuality.HD720)
        // Idling lets the HD720 choice settle before clearSavedQuality tells the next open to drop
        // it. The 'auto' in the loadVideo call shows that it was dropped.
        shadowOf(Looper.getMainLooper()).idle()
        launcher.clearSavedQuality = true
        launcher.openYouTubeVideo("bbb")
        assertEquals(listOf("open_video"), host!!.deliverStarts())
        // Waits for a loadVideo call, because other page calls may come first.
        val calls = pageCalls(web) { calls -> calls.any { it.startsWith("javascript:loadVideo") } }
        assertTrue(calls.toString(), calls.contains("javascript:loadVideo('bbb',0.0,'auto')")) // not 'hd720'


        // The notification follows the video; its Stop stops the service.
        idleUntil { notifications.getNotification(63205).extras.getString("android.text") == "Cats 1" }
        // The notification's first action is Stop; sending its PendingIntent arrives at the
        // service as the stop command, after which the running flag must be false.
        notifications.getNotification(63205).actions[0].actionIntent.send()
        assertEquals(listOf("stop"), host!!.deliverStarts())
        assertFalse(VideoPlayerService.isRunning)
    }
}

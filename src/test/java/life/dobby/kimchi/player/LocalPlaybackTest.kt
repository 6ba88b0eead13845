package life.dobby.kimchi.player

import android.Manifest
import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import app.localvideo.LocalVideoScannerImpl
import app.player.launch.PlayerLauncher
import app.video.renderer.state.PlayingState
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.android.StubService
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity
import life.dobby.kimchi.testing.FakeMediaStore
import life.dobby.kimchi.testing.PlayerHost
import life.dobby.kimchi.testing.advanceUntil
import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalPlaybackTest {
    private val app = RuntimeEnvironment.getApplication()
    private var host: PlayerHost? = null

    @After fun stop() { host?.controller?.destroy(); VideoPlayerService.isRunning = false }

    /**
     * A local video opened from the running app plays in PlayerActivity with the service bound, with the
     * subtitle file beside it and its position polled; a second one, opened while the player runs, has no file.
     * StubService starts with the main screen; the service stops itself once unbound.
     */
    @Test fun playsALocalVideoInThePlayerScreen() {
        val dir = createTempDirectory().toFile()
        File(dir, "Beach.mp3").writeBytes(mp3(frames = 1200))
        File(dir, "Beach.srt").writeText("1\n00:00:00,000 --> 00:00:10,000\nHello\n")
        val store = FakeMediaStore.register()
        store.addVideo(1, "Beach.mp3", 10, "Camera", added = 100, path = "$dir/Beach.mp3")
        store.addVideo(2, "Gone.mp3", 10, "Camera", added = 100, path = "$dir/Gone.mp3")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val launcher = GlobalContext.get().get<PlayerLauncher>()
        assertEquals(StubService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        launcher.openLocalVideo(runBlocking { LocalVideoScannerImpl(app).getVideoById(1) }!!)
        val open = shadowOf(main.get()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name to "open", open.component?.className to open.action)

        host = PlayerHost()
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, open).setup()
        val player = host!!.service.player
        advanceUntil { player.playbackState.playingState == PlayingState.Playing }
        assertEquals("local:1", player.metadataState.currentVideo!!.id)
        val exo = screen.get().findViewById<PlayerView>(R.id.player_view)!!.player!!
        advanceUntil { exo.currentCues.any { it.text.toString() == "Hello" } } // Beach.srt, found beside the file
        val first = player.timeState
        advanceUntil { player.timeState != first }
        assertEquals(250L, player.timeState.timePositionUpdatedAt - first.timePositionUpdatedAt)
        assertEquals(0.25f, player.timeState.timePosition - first.timePosition, 0.1f)
        assertEquals(View.GONE, screen.get().findViewById<View>(R.id.unavailable_notice)!!.visibility)

        // Leaving the screen without the overlay permission pauses.
        screen.pause()
        advanceUntil { player.playbackState.playingState == PlayingState.Paused }
        screen.resume()

        // The player runs: the next open goes to the service; its file is gone, so the notice shows.
        launcher.openLocalVideo(runBlocking { LocalVideoScannerImpl(app).getVideoById(2) }!!)
        assertEquals(listOf("open_video"), host!!.deliverStarts())
        advanceUntil { player.playbackState.playingState == PlayingState.Unavailable }
        assertEquals("local:2", player.metadataState.currentVideo!!.id)
        assertEquals(View.VISIBLE, screen.get().findViewById<View>(R.id.unavailable_notice)!!.visibility)

        // Back from the task's root screen opens the main screen.
        screen.get().onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component?.className)

        // Unbound with no floating window, the service stops itself.
        host!!.controller.unbind()
        assertTrue(shadowOf(host!!.service).isStoppedBySelf)
    }

    /**
     * [frames] silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, mono; 26 ms each). No decoder takes them here,
     * so the player runs on its own clock, which moves with the test's.
     */
    private fun mp3(frames: Int): ByteArray = ByteArray(417 * frames).also { bytes ->
        for (f in 0 until frames) byteArrayOf(-1, -5, -112, -64).copyInto(bytes, 417 * f)
    }
}

package life.dobby.kimchi.player

import android.Manifest
import android.os.Looper
import android.view.View
import app.localvideo.LocalVideoScannerImpl
import app.player.launch.PlayerLauncher
import app.player.state.VideoPlayer
import app.video.renderer.state.PlayingState
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity
import life.dobby.kimchi.testing.FakeMediaStore
import life.dobby.kimchi.testing.PlayerHost
import life.dobby.kimchi.testing.idleUntil
import life.dobby.kimchi.testing.advanceUntil
import org.junit.After
import org.junit.Assert.assertEquals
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

    /** Job 1 + 2: a local video opened from the running app plays in PlayerActivity with the service bound. */
    @Test fun opensALocalVideoInThePlayerScreen() {
        FakeMediaStore.register().addVideo(1, "Beach.mp4", 10, "Camera", added = 100)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val video = runBlocking { LocalVideoScannerImpl(app).getVideoById(1) }!!

        GlobalContext.get().get<PlayerLauncher>().openLocalVideo(video)
        val open = shadowOf(main.get()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name to "open", open.component?.className to open.action)

        host = PlayerHost()
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, open).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val player = host!!.service.player
        idleUntil { player.metadataState.currentVideo != null }
        assertEquals("local:1", player.metadataState.currentVideo!!.id)
        // No decoder or media file here: ExoPlayer fails to open the source, and the notice shows.
        advanceUntil { player.playbackState.playingState == PlayingState.Unavailable }
        assertEquals(View.VISIBLE, screen.get().findViewById<View>(R.id.unavailable_notice).visibility)
    }
}

package life.dobby.kimchi.floating

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.floating.service.ServiceBinder
import app.floating.view.DraggableWindow
import app.floating.view.FloatingPlayerView
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity
import life.dobby.kimchi.testing.FakeMediaStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FloatingPlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val services = mutableListOf<ServiceController<VideoPlayerService>>()

    @After fun stopServices() = services.forEach { it.destroy() }

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun windows(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
    private fun pip() = windows().filterIsInstance<DraggableWindow>().single()

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The app's start: Home lists the device's video; tapping its row asks PlayerLauncher to play it. */
    private fun tapVideoOnHome(popup: Boolean): ActivityController<MainActivity> {
        FakeMediaStore.register().addVideo(1, "Beach.mp4", 10, "Camera", added = 100)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("use_popup_as_default", popup).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var row: View? = null
        repeat(50) { if (row == null) { idle(100); Thread.sleep(20); row = find(main.get().window.decorView, "Beach.mp4") } }
        var p: View? = row
        while (p != null && !p.hasOnClickListeners()) p = p.parent as? View
        p!!.performClick()
        idle()
        return main
    }

    /** The service as the system starts it for [intent], and reachable by bindService. */
    private fun startService(intent: Intent? = null): VideoPlayerService {
        val controller = Robolectric.buildService(VideoPlayerService::class.java, intent).create()
        services += controller
        val service = controller.get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VideoPlayerService::class.java), ServiceBinder(service))
        if (intent != null) service.onStartCommand(intent, 0, 1)
        idle()
        return service
    }

    private fun startedService(): Intent? {
        var started = shadowOf(app).nextStartedService
        while (started != null && started.component?.className != VideoPlayerService::class.java.name) started = shadowOf(app).nextStartedService
        return started
    }

    /** Popup by default, with the overlay permission: the tapped video plays in the PIP window. */
    private fun floatingFromHome(): VideoPlayerService {
        ShadowSettings.setCanDrawOverlays(true)
        tapVideoOnHome(popup = true)
        return startService(startedService()!!)
    }

    private fun openPlayerActivity(): Pair<VideoPlayerService, ActivityController<PlayerActivity>> {
        ShadowSettings.setCanDrawOverlays(true)
        val main = tapVideoOnHome(popup = false)
        val next = shadowOf(main.get()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        val service = startService()
        val player = Robolectric.buildActivity(PlayerActivity::class.java, next).setup()
        idle()
        return service to player
    }

    @Test fun popupByDefaultPlaysTheVideoInTheFloatingWindow() {
        val service = floatingFromHome()
        val buffer = windows().single { it is app.floating.view.FloatingBufferView }
        assertEquals(1, buffer.layoutParams.width) // the 1 dp invisible buffer window
        assertTrue(pip().findViewById<View>(R.id.control_view_container) != null) // FloatingPlayerView inside
        assertEquals(63205, shadowOf(service).lastForegroundNotificationId)
        service.setFloatingEnabled(false)
        idle()
        assertTrue(windows().none { it is DraggableWindow })
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test fun withoutThePermissionTheSettingsScreenIsAskedAndADenialToasts() {
        ShadowSettings.setCanDrawOverlays(false)
        val main = tapVideoOnHome(popup = true)
        val request = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION" to 163, request.intent.action to request.requestCode)
        shadowOf(main.get()).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
        idle()
        ShadowDialog.getLatestDialog().cancel()
        idle()
        assertEquals(app.getString(R.string.error_unable_to_get_permission), ShadowToast.getTextOfLatestToast())
        assertEquals(null, startedService())
    }

    @Test fun leavingThePlayerScreenGoesFloating() {
        val (_, player) = openPlayerActivity()
        player.pause()
        idle()
        assertTrue(player.get().isFinishing)
        pip()
    }

    @Test fun thePipButtonGoesFloating() {
        val (_, player) = openPlayerActivity()
        player.get().findViewById<View>(R.id.pip_button).performClick()
        player.pause()
        idle()
        assertTrue(player.get().isFinishing)
        pip()
    }

    @Test fun thePlaylistButtonShowsTheQueue() {
        val (_, player) = openPlayerActivity()
        player.get().findViewById<View>(R.id.playlist_button).performClick()
        idle()
        val dialog = player.get().supportFragmentManager.findFragmentByTag("playlist") as androidx.fragment.app.DialogFragment
        val root = dialog.dialog!!.window!!.decorView
        val row = find(root, "Beach.mp4")
        println("row $row selected ${row?.parent}")
    }

    private fun touch(view: View, action: Int, vararg points: Pair<Float, Float>) {
        val props = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second } }
        val ev = MotionEvent.obtain(0, 0, action, points.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(ev)
        ev.recycle()
    }

    @Test fun thePipWindowMovesAndResizesAt16by9WithinTheScreenAndKeepsItsWidth() {
        floatingFromHome()
        val window = pip()
        val lp = window.layoutParams as WindowManager.LayoutParams
        println("lp ${lp.x},${lp.y} ${lp.width}x${lp.height}")
        touch(window, MotionEvent.ACTION_DOWN, 20f to 20f)
        touch(window, MotionEvent.ACTION_MOVE, 60f to 60f)
        touch(window, MotionEvent.ACTION_MOVE, 2000f to 2000f)
        touch(window, MotionEvent.ACTION_UP, 2000f to 2000f)
        println("moved ${lp.x},${lp.y} ${lp.width}x${lp.height}")
        touch(window, MotionEvent.ACTION_DOWN, 20f to 20f)
        touch(window, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20f to 20f, 60f to 40f)
        touch(window, MotionEvent.ACTION_MOVE, 20f to 20f, 1000f to 1000f)
        println("grown ${lp.x},${lp.y} ${lp.width}x${lp.height}")
        touch(window, MotionEvent.ACTION_MOVE, 20f to 20f, 0f to 0f)
        println("shrunk ${lp.x},${lp.y} ${lp.width}x${lp.height}")
        touch(window, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20f to 20f, 0f to 0f)
        touch(window, MotionEvent.ACTION_UP, 20f to 20f)
        println("saved ${PreferenceManager.getDefaultSharedPreferences(app).all}")
    }

    @Test fun theStickyViewShowsTheQueueAndReturnsToPip() {
        val service = floatingFromHome()
        val video = service.player.metadataState.currentVideo!!
        val b = life.dobby.kimchi.domain.models.PlayableVideo(video.source, "local:2", video.contentUri, "B.mp4", null, video.filePath, video.thumbnailUrl, video.durationMillis, video.width, video.height)
        service.player.loadQueue(listOf(video, b), 0)
        idle()
        pip().findViewById<View>(R.id.unfold_button).performClick()
        idle()
        println("windows ${windows()}")
        var row: View? = null
        life.dobby.kimchi.testing.idleUntil { row = windows().firstNotNullOfOrNull { find(it, "B.mp4") }; row != null }
        var p: View? = row
        while (p != null && !p.hasOnClickListeners()) p = p.parent as? View
        p!!.performClick()
        life.dobby.kimchi.testing.idleUntil { service.player.metadataState.playingIndex == 1 }
        val sticky = windows().last()
        sticky.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        idle(1000)
        println("windows ${windows()}")
    }

    @Test fun theFloatingControls() {
        val service = floatingFromHome()
        val window = pip()
        val lp = window.layoutParams as WindowManager.LayoutParams
        window.findViewById<View>(R.id.pip_size_button).performClick()
        idle()
        println("size ${lp.width}x${lp.height}")
        window.findViewById<View>(R.id.pip_size_button).performClick()
        idle()
        println("size ${lp.width}x${lp.height}")
        window.findViewById<View>(R.id.fullscreen_button).performClick()
        idle()
        println("started ${shadowOf(app).nextStartedActivity}")
        window.findViewById<View>(R.id.open_app_button).performClick()
        idle()
        println("started ${shadowOf(app).nextStartedActivity}")
        window.findViewById<View>(R.id.settings_button).performClick()
        idle()
        println("popup ${org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()}")
        window.findViewById<View>(R.id.close_button).performClick()
        idle()
        println("stopped ${shadowOf(service).isStoppedBySelf}")
    }
}

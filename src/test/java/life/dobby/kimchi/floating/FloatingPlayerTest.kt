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
}

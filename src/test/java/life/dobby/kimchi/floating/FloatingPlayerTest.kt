/*
 * Runs the floating player end to end under Robolectric, starting from the Home list.
 * tapVideoOnHome seeds a one-video media store, sets the popup preference and taps the row.
 * floatingFromHome then binds the player service through PlayerHost, while openPlayerActivity
 * builds the PlayerActivity that the tap started. Windows the service adds are read back from the
 * shadow WindowManager, so assertions look at the layout params and view trees of the PIP, buffer
 * and sticky windows. The main looper is paused, so every action is followed by idle or idleUntil
 * before its posted work has run. The last PlayerHost is kept in host so the @After hook can
 * destroy its service.
 */
package life.dobby.kimchi.floating

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.floating.state.FloatingWindowController
import app.floating.view.DraggableWindow
import app.floating.view.FloatingBufferView
import life.dobby.kimchi.R
import life.dobby.kimchi.domain.models.PlayableVideo
import life.dobby.kimchi.feats.SplashActivity
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity
import life.dobby.kimchi.testing.FakeMediaStore
import life.dobby.kimchi.testing.PlayerHost
import life.dobby.kimchi.testing.clickText
import life.dobby.kimchi.testing.idleUntil
import life.dobby.kimchi.testing.readable
import life.dobby.kimchi.testing.shownTexts
import life.dobby.kimchi.testing.shownViews
import life.dobby.kimchi.testing.startMain
import life.dobby.kimchi.testing.waitFor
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** The floating player (PIP window, sticky view, controls, states) and the playlist dialog, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class FloatingPlayerTest {
    /**
     * The Robolectric application; its shadow records started activities and services, granted
     * permissions and the foreground state used in the assertions.
     */
    private val app = RuntimeEnvironment.getApplication()
    private var host: PlayerHost? = null

    // VideoPlayerService.isRunning is a static: a service left running would make the next test's
    // PlayerLauncher hand its request to it.
    @After fun stopService() { host?.controller?.destroy() }

    /**
     * Advances the paused main looper's clock by ms and runs every task due in that span, so
     * delayed callbacks also fire; 500 ms unless a test needs longer.
     */
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Views added through WindowManager, as the shadow recorded them; the service's floating
     * windows appear only here, not in any activity's hierarchy.
     */
    private fun windows(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
    /**
     * single() throws unless exactly one DraggableWindow is attached, so a bare pip() call doubles
     * as the assertion that one PIP window is on screen.
     */
    private fun pip() = windows().filterIsInstance<DraggableWindow>().single()
    /**
     * Throws NoSuchElementException when no shown TextView has exactly this text; with several
     * matches the last in shownViews order wins.
     */
    private fun shownText(text: String) = shownViews().last { it is TextView && it.text.toString() == text }

    /** The app's start: Home lists the device's video; tapping its row asks PlayerLauncher to play it. */
    private fun tapVideoOnHome(popup: Boolean, beforeTap: () -> Unit = {}): MainActivity {
        // A single video, so "Beach.mp4" is the only row the waits below can look for.
        FakeMediaStore.register().addVideo(1, "Beach.mp4", 10, "Camera", added = 100)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // commit writes synchronously before startMain; true sends the tap to the floating window
        // (floatingFromHome), false to PlayerActivity (openPlayerActivity).
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("use_popup_as_default", popup).commit()
        val main = startMain()
        waitFor { "Beach.mp4" in shownTexts() }
        // Runs once the list is shown and before the tap, so state set up here is what the
        // launcher sees when the row is tapped.
        beforeTap()
        clickText("Beach.mp4")
        idle()
        return main
    }

    /** Popup by default, with the overlay permission: the tapped video plays in the PIP window. */
    private fun floatingFromHome(): VideoPlayerService {
        ShadowSettings.setCanDrawOverlays(true)
        tapVideoOnHome(popup = true)
        val host = PlayerHost().also { host = it }
        // The first start command delivered to the service must carry the open_video action, which
        // shows the tap's request reached the service.
        assertEquals("open_video", host.deliverStarts().first())
        idle()
        return host.service
    }

    /**
     * With popup off the tap starts PlayerActivity; the recorded intent is replayed through
     * buildActivity().setup(), which creates, starts and resumes it, after the PlayerHost service
     * exists.
     */
    private fun openPlayerActivity(): Pair<VideoPlayerService, ActivityController<PlayerActivity>> {
        ShadowSettings.setCanDrawOverlays(true)
        val main = tapVideoOnHome(popup = false)
        // nextStartedActivity consumes the recorded intent, so it can be read only once.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        val service = PlayerHost().also { host = it }.service
        val player = Robolectric.buildActivity(PlayerActivity::class.java, next).setup()
        idle()
        return service to player
    }

    @Test fun popupByDefaultPlaysTheVideoInTheFloatingWindow() {
        val service = floatingFromHome()
        // single fails if the invisible buffer window is missing or added twice.
        val buffer = windows().single { it is FloatingBufferView }
        assertEquals(1, buffer.layoutParams.width) // the 1 dp invisible buffer window
        assertTrue(pip().findViewById<View>(R.id.control_view_container) != null) // FloatingPlayerView inside
        // The service must have entered the foreground with this notification id.
        assertEquals(63205, shadowOf(service).lastForegroundNotificationId)
        // Turning floating off must both remove the PIP window and take the service out of the
        // foreground.
        service.setFloatingEnabled(false)
        idle()
        assertTrue(windows().none { it is DraggableWindow })
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test fun withoutThePermissionTheSettingsScreenIsAskedAndADenialToasts() {
        ShadowSettings.setCanDrawOverlays(false)
        // A player screen and its service have come and gone before the tap.
        val main = tapVideoOnHome(popup = true) {
            val player = PlayerHost()
            Robolectric.buildActivity(PlayerActivity::class.java).setup().destroy()
            player.deliverStarts()
            // Destroying the controller stops that service, so the tap below meets no running one.
            player.controller.destroy()
        }
        // Lacking the overlay permission, the launcher asks for the settings screen with
        // startActivityForResult; the action and request code are checked together as one pair.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION" to 163, request.intent.action to request.requestCode)
        // Returns RESULT_CANCELED, as if the user left settings without granting; canDrawOverlays
        // is still false.
        shadowOf(main).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
        idle()
        // Cancelling the dialog shown after the denial is what leads to the error toast.
        ShadowDialog.getLatestDialog().cancel()
        idle()
        assertEquals(app.getString(R.string.error_unable_to_get_permission), ShadowToast.getTextOfLatestToast())
        // generateSequence drains every recorded service start until null; none may target
        // VideoPlayerService.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component?.className == VideoPlayerService::class.java.name })
    }

    @Test fun leavingThePlayerScreenGoesFloating() {
        val (_, player) = openPlayerActivity()
        // Pausing the player screen is the trigger: the activity finishes itself and a PIP window
        // takes over.
        player.pause()
        idle()
        assertTrue(player.get().isFinishing)
        pip()
    }

    @Test fun thePipButtonGoesFloating() {
        val (_, player) = openPlayerActivity()
        // The button click is followed by the pause, and the outcome checked is the same as
        // leaving the screen.
        player.get().findViewById<View>(R.id.pip_button).performClick()
        player.pause()
        idle()
        assertTrue(player.get().isFinishing)
        pip()
    }

    /** A second video behind the tapped one, so the queue has two rows. */
    private fun twoVideoQueue(service: VideoPlayerService) {
        // The tapped video must be loaded first, because its metadata is copied into the second
        // entry.
        idleUntil { service.player.metadataState.currentVideo != null }
        val a = service.player.metadataState.currentVideo!!
        // b copies a positionally, changing only the id to "local:2", the title to "B.mp4" and one
        // field to null.
        val b = PlayableVideo(a.source, "local:2", a.contentUri, "B.mp4", null, a.filePath, a.thumbnailUrl, a.durationMillis, a.width, a.height)
        // Start index 0 keeps a as the playing entry, so the dialog should mark the first row.
        service.player.loadQueue(listOf(a, b), 0)
        idleUntil { service.player.metadataState.queue.size == 2 }
    }

    @Test fun thePlaylistButtonShowsTheQueue() {
        val (service, player) = openPlayerActivity()
        twoVideoQueue(service)
        player.get().findViewById<View>(R.id.playlist_button).performClick()
        idle()
        // The cast throws if no fragment with the tag "playlist" was added.
        val dialog = player.get().supportFragmentManager.findFragmentByTag("playlist") as DialogFragment
        waitFor { "B.mp4" in shownTexts() }
        assertTrue((shownText("Beach.mp4").parent as View).isSelected) // the playing row
        val list = dialog.requireView().findViewById<View>(R.id.recycler_view)
        // The list is 70% of the decor height, capped at 450: a 600 px decor gives 420, a 700 px
        // one gives 490 capped to 450.
        assertEquals(minOf(450, (player.get().window.decorView.height * 0.7f).toInt()), list.layoutParams.height)
        clickText("B.mp4")
        // Tapping the second row must move playback to index 1.
        idleUntil { service.player.metadataState.playingIndex == 1 }
    }

    /**
     * Builds one MotionEvent holding a finger pointer per point, with ids 0..n-1 in the given
     * order, dispatches it straight to the view and recycles it.
     */
    private fun touch(view: View, action: Int, vararg points: Pair<Float, Float>) {
        val props = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second } }
        // downTime and eventTime are 0, precision 1 on both axes, and meta state, button state,
        // device, edge flags, source and flags all 0.
        val ev = MotionEvent.obtain(0, 0, action, points.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(ev)
        ev.recycle()
    }

    /**
     * For example width 210 gives (205 * 9 / 16) = 115.3, truncated to 115, plus 5 = 120; width
     * 320 gives 177 + 5 = 182; width 160 gives 87 + 5 = 92.
     */
    private fun assert16by9(lp: WindowManager.LayoutParams) = // 5 dp insets around 16:9 content (density 1 here)
        assertEquals(((lp.width - 5) * 9f / 16f).toInt() + 5, lp.height)

    @Test fun thePipWindowMovesAndResizesAt16by9WithinTheScreenAndKeepsItsWidth() {
        val service = floatingFromHome()
        var window = pip()
        val lp = window.layoutParams as WindowManager.LayoutParams
        assertEquals(210 to (110 to 60), lp.width to (lp.x to lp.y)) // default 210 dp at the right edge
        assert16by9(lp)
        // one finger drags it; the screen (320 x 470) holds it
        touch(window, MotionEvent.ACTION_DOWN, 20f to 20f)
        touch(window, MotionEvent.ACTION_MOVE, 60f to 60f)
        // A drag far past the left and bottom edges must be clamped, not followed.
        touch(window, MotionEvent.ACTION_MOVE, -2000f to 2000f)
        touch(window, MotionEvent.ACTION_UP, -2000f to 2000f)
        // x is clamped to 0 and y to the screen height minus the window height, putting the window
        // in the bottom-left corner.
        assertEquals(0 to 470 - lp.height, lp.x to lp.y)
        // two fingers: wider than the screen stops at its width, narrower than 160 dp at 160
        val second = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        touch(window, MotionEvent.ACTION_DOWN, 20f to 20f)
        touch(window, second, 20f to 20f, 200f to 110f)
        // Spreading the second finger to 2000,2000 asks for a huge width, which stops at the 320
        // screen width.
        touch(window, MotionEvent.ACTION_MOVE, 20f to 20f, 2000f to 2000f)
        assertEquals(320, lp.width)
        assert16by9(lp)
        // Fingers almost together ask for a tiny width, which stops at the 160 minimum.
        touch(window, MotionEvent.ACTION_MOVE, 20f to 20f, 21f to 21f)
        assertEquals(160, lp.width)
        assert16by9(lp)
        // Ends the pinch at a middle spread, then lifts pointer 1 and finally the first finger.
        touch(window, MotionEvent.ACTION_MOVE, 20f to 20f, 150f to 90f)
        touch(window, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20f to 20f, 150f to 90f)
        touch(window, MotionEvent.ACTION_UP, 20f to 20f)
        assertTrue(lp.y + lp.height <= 470 && lp.x >= 0)
        val saved = lp.width
        // The width left by the gesture is saved under player_window_size once the fingers lift.
        assertEquals(saved, PreferenceManager.getDefaultSharedPreferences(app).getInt("player_window_size", 0))
        // the next PIP window opens at the saved width
        service.setFloatingEnabled(false)
        // Closing and reopening the floating window creates a fresh DraggableWindow, which must
        // pick up the saved width.
        service.setFloatingEnabled(true)
        idle()
        window = pip()
        assertEquals(saved, window.layoutParams.width)
        // rotation lays it out again within the new screen (470 x 320)
        RuntimeEnvironment.setQualifiers("+land")
        // The orientation listener is invoked by hand with 90 degrees after the qualifiers change;
        // the 600 ms idle runs the relayout it triggers.
        service.scope.get<FloatingWindowController>().orientationListener.onOrientationChanged(90)
        idle(600)
        val landscape = window.layoutParams as WindowManager.LayoutParams
        // Only containment in the landscape bounds is checked, not a particular size.
        assertTrue(landscape.y + landscape.height <= 320 && landscape.x + landscape.width <= 470)
    }

    @Test fun theFloatingControls() {
        val service = floatingFromHome()
        val window = pip()
        val lp = window.layoutParams as WindowManager.LayoutParams
        window.findViewById<View>(R.id.pip_size_button).performClick()
        idle()
        // Two clicks on pip_size_button toggle between expand and collapse.
        assertEquals(320, lp.width) // expand: the full width
        window.findViewById<View>(R.id.pip_size_button).performClick()
        idle()
        assertEquals(200, lp.width) // collapse: 200 dp
        window.findViewById<View>(R.id.fullscreen_button).performClick()
        val full = shadowOf(app).nextStartedActivity
        // The fullscreen intent is started from outside an activity and must carry exactly
        // FLAG_ACTIVITY_NEW_TASK, with no other flag.
        assertEquals(PlayerActivity::class.java.name to Intent.FLAG_ACTIVITY_NEW_TASK, full.component!!.className to full.flags)
        window.findViewById<View>(R.id.open_app_button).performClick()
        // open_app_button starts SplashActivity, not MainActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        window.findViewById<View>(R.id.settings_button).performClick()
        idle()
        // The settings menu must list all five entries.
        assertTrue(shownTexts().containsAll(listOf("Quality", "Subtitles", "Speed", "Repeat one", "Share")))
        assertTrue(readable(shownText("Speed") as TextView))
        window.findViewById<View>(R.id.close_button).performClick()
        // The close button stops the service through stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test fun theStickyViewShowsTheQueueAndBackReturnsToPip() {
        val service = floatingFromHome()
        twoVideoQueue(service)
        // Unfolding removes the PIP window and adds the sticky view as the last window.
        pip().findViewById<View>(R.id.unfold_button).performClick()
        idle()
        assertTrue(windows().none { it is DraggableWindow })
        val sticky = windows().last()
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, sticky.layoutParams.width)
        // The player's controls now sit inside the sticky view's playerContainer.
        assertTrue(sticky.findViewById<View>(R.id.playerContainer).findViewById<View>(R.id.control_view_container) != null)
        waitFor { "B.mp4" in shownTexts() }
        clickText("B.mp4")
        idleUntil { service.player.metadataState.playingIndex == 1 }
        // Back is delivered as a single ACTION_UP key event; after 1 s the sticky view is gone and
        // a PIP window is back.
        sticky.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle(1000)
        assertTrue(sticky !in windows())
        pip()
    }

    @Test fun theStatesSwitchOnTheirRequestsAndHomeDismisses() {
        val service = floatingFromHome()
        // modeManager holds the mode objects; activeMode changes through the active mode's
        // on...Requested calls or through switchMode.
        val states = service.scope.get<FloatingWindowController>().modeManager
        assertEquals(states.defaultMode, states.activeMode) // PIP
        // ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast the Home key causes; it is sent here by
        // hand.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        idle()
        pip() // Home leaves the PIP window on screen
        // opening the app within 4 s of Home says it comes shortly
        pip().findViewById<View>(R.id.open_app_button).performClick()
        // The first tap, right after Home, shows the "shortly" toast.
        assertEquals(app.getString(R.string.app_will_be_open_shortly), ShadowToast.getTextOfLatestToast())
        // 4.1 s passes the 4 s window that started with Home.
        idle(4100)
        ShadowToast.reset()
        pip().findViewById<View>(R.id.open_app_button).performClick()
        assertEquals(0, ShadowToast.shownToastCount()) // later than 4 s: no hint
        // From PIP, a sticky request switches to expandedMode and adds the sticky window.
        states.activeMode.onStickyRequested()
        assertEquals(states.expandedMode, states.activeMode)
        val sticky = windows().last()
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) // Home collapses the sticky view to PIP
        idle(1000)
        assertEquals(states.defaultMode, states.activeMode)
        assertTrue(sticky !in windows())
        val dismissed = pip()
        // An idle request from PIP switches to dismissMode, and both floating windows are removed.
        states.activeMode.onIdleRequested()
        assertEquals(states.dismissMode, states.activeMode) // Idle: no floating window
        assertTrue(windows().none { it is DraggableWindow } && sticky !in windows())
        assertEquals(null, dismissed.findViewById<View>(R.id.control_view_container)) // the player left the closed window
        // From dismissMode a PIP request brings back one PIP window.
        states.activeMode.onPipRequested()
        pip()
        states.switchMode(states.dismissMode)
        // After switchMode to dismissMode a sticky request re-adds the same sticky view instance,
        // which is why sticky is found in windows() again.
        states.activeMode.onStickyRequested()
        assertEquals(states.expandedMode, states.activeMode)
        idle()
        assertTrue(sticky in windows())
        states.activeMode.onIdleRequested()
        assertEquals(null, sticky.findViewById<View>(R.id.control_view_container)) // nor the closed sticky view
    }
}

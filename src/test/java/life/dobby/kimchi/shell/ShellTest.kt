/*
 * Exercises the app shell through Robolectric activity controllers: splash timing and link
 * pass-through, bottom tabs and Back, both exit dialog variants, incoming YouTube links, the
 * storage permission request, the review flow and the toolbar menu. main() sets touch mode, builds
 * and sets up MainActivity with an optional intent, and idles the main looper. nav clicks a view
 * and idles, and started pops the application's queue of started activities. Some tests reach
 * private fields by reflection to reset or read state the screen does not show.
 */
package life.dobby.kimchi.shell

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.domain.localvideo.LocalVideoScanner
import app.domain.localvideo.LocalVideoScanner.ScanState
import app.ads.AdBanner
import app.remoteconfig.RemoteConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import life.dobby.kimchi.KimchiApp
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.SplashActivity
import life.dobby.kimchi.feats.browser.BrowserFragment
import life.dobby.kimchi.feats.exitdialog.ExitMrecDialogFeature
import life.dobby.kimchi.feats.files.FilesFragment
import life.dobby.kimchi.feats.home.HomeFragment
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.feats.moreapps.MoreAppsDialogFragment
import life.dobby.kimchi.feats.search.SearchFragment
import life.dobby.kimchi.feats.settings.SettingsWrapperFragment
import life.dobby.kimchi.feats.timer.TimerDialogFragment
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.services.pref.UsageDataPref
import life.dobby.kimchi.testing.FakeMediaStore
import life.dobby.kimchi.testing.resetDexter
import life.dobby.kimchi.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The app shell: splash, tabs, Back, exit dialogs, links, permission, review, main menu, toasts. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * RemoteConfig is updated through a call on the type itself, shared by every test, so
     * restoring its defaults keeps one test's config out of the next.
     */
    @After fun restore() {
        RemoteConfig.update(RemoteConfig.DEFAULTS)
        resetDexter()
    }

    /**
     * Returns the controller rather than the activity, so tests can recreate it, pause and resume
     * it, or send it new intents.
     */
    private fun main(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // as on a phone
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { looper.idle() }
    }

    private fun MainActivity.nav(id: Int) {
        findViewById<View>(id).performClick()
        looper.idle()
    }

    /**
     * Each call consumes one queued start and returns null once the queue is empty.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Test fun splashOpensMainAfterItsWaitAndTakesTheShortPathLater() {
        // The flag is static, so it is reset by reflection to make this splash behave as the first
        // launch in the process.
        SplashActivity::class.java.getDeclaredField("mainLaunched").apply { isAccessible = true }.setBoolean(null, false)
        GlobalContext.get().get<UsageDataPref>().videoPlayCount = 3 // eligible for the home banner
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/abc"))
        val first = Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        // Back is ignored while the splash waits, and the activity does not finish.
        first.get().onBackPressed()
        assertFalse(first.get().isFinishing)
        looper.idleFor(Duration.ofMillis(1500))
        assertNull(shadowOf(first.get()).nextStartedActivity) // at least 2 s on screen
        // 1.5 s plus 4 s makes 5.5 s of looper time. By then the first launch must have started
        // MainActivity, passed the link's data on and finished itself.
        looper.idleFor(Duration.ofSeconds(4))
        val next = shadowOf(first.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(link.data, next.data)
        assertTrue(first.get().isFinishing)
        val ads = GlobalContext.get().get<AdBanner>()
        assertNull(ads.banner) // no storage permission: no banner preload

        // Later launches in this process skip the remote-config wait (which would hold a first launch 5.5 s)
        KimchiApp.remoteConfigFetched = false
        // With the fetch flag cleared, the quicker start cannot rest on a fetched config. Storage
        // permission is now granted, so the banner must be preloaded.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val second = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals(MainActivity::class.java.name, shadowOf(second.get()).nextStartedActivity.component!!.className)
        assertNotNull(ads.banner)
    }

    @Test fun tabsBrowserReselectBackAndTheMrecExitDialog() {
        val controller = main()
        var activity = controller.get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertTrue(activity.navigationController.currentFragment is HomeFragment)
        activity.nav(R.id.action_files)
        assertTrue(activity.navigationController.currentFragment is FilesFragment)
        activity.nav(R.id.action_settings)
        assertTrue(activity.navigationController.currentFragment is SettingsWrapperFragment)

        // The browser is pushed over the settings tab: the selected item stays on settings, the
        // stack is no longer at its root, and the bottom bar hides until Back pops the screen.
        activity.nav(R.id.action_browser)
        val browser = activity.navigationController.currentFragment
        assertTrue(browser is BrowserFragment)
        assertEquals(R.id.action_settings, bar.selectedItemId)
        assertFalse(activity.navigationController.isRoot())
        assertEquals(View.GONE, bar.visibility)
        activity.onBackPressed() // the browser's BackPressListener refuses (no page history): the screen is popped
        looper.idle()
        assertTrue(activity.navigationController.currentFragment is SettingsWrapperFragment)
        assertEquals(View.VISIBLE, bar.visibility)
        activity.nav(R.id.action_settings) // reselect: scroll to top, stays on the tab
        assertTrue(activity.navigationController.currentFragment is SettingsWrapperFragment)

        // After recreation, the selected index (3 for settings here) and the fragment are
        // restored.
        controller.recreate()
        looper.idle()
        activity = controller.get()
        assertEquals(3, activity.navigationController.selectedIndex)
        assertTrue(activity.navigationController.currentFragment is SettingsWrapperFragment)

        // At a tab root Back shows the exit dialog (MREC variant by default): dismiss closes it, exit finishes
        activity.onBackPressed()
        looper.idle()
        // Dismiss only hides the dialog; a second Back shows a new one whose exit button finishes
        // the activity.
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.dismiss_button).performClick()
        looper.idle()
        assertFalse(dialog.isShowing)
        activity.onBackPressed()
        looper.idle()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.exit_button).performClick()
        looper.idle()
        assertTrue(activity.isFinishing)
    }

    @Test fun mrecExitDialogReloadsItsAdOnDismissOncePer30Seconds() {
        val activity = main().get()
        // Reflection reads the private exit feature and its lastLoadTime, which the screen does
        // not expose.
        val feature = MainActivity::class.java.getDeclaredField("exitDialogFeature").apply { isAccessible = true }.get(activity)
        fun lastLoad() = ExitMrecDialogFeature::class.java.getDeclaredField("lastLoadTime").apply { isAccessible = true }.getLong(feature)
        fun showAndDismiss() {
            activity.onBackPressed()
            looper.idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dismiss_button).performClick()
            looper.idleFor(Duration.ofSeconds(3)) // the ad SDK wait (2.5 s, no ad server)
        }
        // Three seconds after start, the first ad load has been stamped. A dismiss within 30 s
        // leaves the stamp unchanged, while 31 more seconds put the next dismiss past the window,
        // so a new load is stamped.
        looper.idleFor(Duration.ofSeconds(3))
        val first = lastLoad()
        assertTrue(first > 0)
        showAndDismiss() // within 30 s: no new request
        assertEquals(first, lastLoad())
        looper.idleFor(Duration.ofSeconds(31))
        showAndDismiss()
        assertTrue(lastLoad() > first)
    }

    @Test fun nativeExitDialogWorksWithoutAnAd() {
        // The config is changed before the activity starts, so the native variant is chosen; its
        // exit button must work with no ad loaded.
        RemoteConfig.update(mapOf(RemoteConfig.KEY_MREC_ON_EXIT to false))
        assertFalse(RemoteConfig.mrecOnExit)
        val activity = main().get()
        activity.onBackPressed()
        looper.idleFor(Duration.ofSeconds(3))
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.exit_button).performClick()
        looper.idle()
        assertTrue(activity.isFinishing)
    }

    @Test fun youTubeLinksOpenThePlayer() {
        val controller = main(Intent(app, MainActivity::class.java).putExtra("videoId", "fromExtra"))
        // Pops one started activity and reads the video id only when that activity is the player;
        // anything else counts as nothing opened.
        fun openedId(): String? = started()?.takeIf { it.component?.className == PlayerActivity::class.java.name }
            ?.getParcelableExtra<PlayerRequestObject>("requestObject")?.ytVideo?.videoId
        // A launch intent with a videoId extra opens the player at once.
        assertEquals("fromExtra", openedId())
        val links = mapOf(
            "https://www.youtube.com/watch?v=id1&t=3" to "id1",
            "https://youtube.com/watch?v=id2" to "id2",
            "https://youtu.be/id3" to "id3",
            "https://www.youtube.com/embed/id4" to "id4",
            "https://www.youtube.com/v/id5" to "id5",
        )
        // Each link arrives as shared text through newIntent, covering the watch query, the short
        // host, and the embed and v paths. The link is the failure message, so a miss names the
        // form.
        for ((link, id) in links) {
            controller.newIntent(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, link))
            assertEquals(link, id, openedId())
        }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/id6")))
        assertEquals("id6", openedId())
        // Another host, the m.youtube.com host and plain text all open nothing.
        for (other in listOf("https://example.com/watch?v=x", "https://m.youtube.com/watch?v=x", "not a link")) {
            controller.newIntent(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, other))
            assertNull(other, openedId())
        }
    }

    @Test fun storagePermissionIsAskedOnFirstCreationAndAGrantScans() {
        FakeMediaStore.register().addVideo(1, "Beach.mp4", 10, "Camera", added = 100)
        // Denying the permission and resetting Dexter makes the first creation ask again.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        resetDexter()
        val controller = main()
        // The started-activity queue is drained until it is empty or until a start whose class
        // name contains "Dexter" is found.
        val asked = generateSequence { started() }.any { it.component?.className?.contains("Dexter") == true }
        assertTrue(asked)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Pausing and resuming after the grant lets the activity see the permission; the scan must
        // finish holding the one registered video.
        controller.pause().resume()
        val scanner = GlobalContext.get().get<LocalVideoScanner>()
        idleUntil { scanner.observeScanState().value == ScanState.Finished && scanner.observeVideos().value.size == 1 }
    }

    @Test fun reviewFlowRunsAfterEnoughPlaysAndIsRecorded() {
        val koin = GlobalContext.get()
        // The play count is set exactly to the review threshold from RemoteConfig. Starting the
        // activity then runs the review flow, which marks the review as left and stamps the ask
        // time.
        koin.get<UsageDataPref>().videoPlayCount = RemoteConfig.minVideoCountForUserReview.value
        val prefs = koin.get<SharedPref>()
        assertFalse(prefs.userLeftReview)
        main()
        idleUntil { prefs.userLeftReview }
        assertTrue(prefs.lastReviewAskTime > 0)
    }

    @Test fun mainMenuSearchTimerMoreAppsToastsAndOneDialogAtATime() {
        val activity = main().get()
        val toolbar = activity.navigationController.currentFragment!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        fun click(id: Int) {
            // performIdentifierAction returns true only when the menu item was handled, so each
            // click also checks that.
            assertTrue(toolbar.menu.performIdentifierAction(id, 0))
            looper.idle()
        }
        click(R.id.action_search)
        assertTrue(activity.navigationController.currentFragment is SearchFragment)
        activity.onNavigationReset() // its toolbar's Up
        looper.idle()
        assertTrue(activity.navigationController.currentFragment is HomeFragment)

        click(R.id.action_timer)
        val timer = activity.supportFragmentManager.fragments.filterIsInstance<TimerDialogFragment>().single()
        assertTrue(timer.dialog!!.isShowing)
        click(R.id.action_more_apps)
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        assertTrue(dialogs.single() is MoreAppsDialogFragment) // the timer dialog went first
        val moreApps = dialogs.single() as MoreAppsDialogFragment
        // The install button opens a Play store details page through a VIEW intent; closing then
        // removes every dialog fragment.
        moreApps.requireView().findViewById<View>(R.id.barosave_install_btn).performClick()
        val store = started()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
        moreApps.requireView().findViewById<View>(R.id.close_button).performClick()
        looper.idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })

        // show puts the text in a snackbar on the activity.
        activity.show("Hello")
        looper.idle()
        val snackbar = activity.findViewById<View>(com.google.android.material.R.id.snackbar_text)
        assertTrue(snackbar.isShown)
        assertEquals("Hello", (snackbar as android.widget.TextView).text.toString())
    }
}

/*
 * Runs the main activity under Robolectric and checks the settings tab and the sleep timer against
 * the stores, repository, cookie manager, alarm and notification services the app writes to.
 * settings() opens the tab from the bottom navigation and digs the SettingsFragment out of its
 * wrapper; the tests then click preferences and read back the result, using idleUntil or
 * looper.idle to let posted work finish. The timer test follows one timer from the dialog's
 * pickers through the scheduled alarm, notification, toolbar icon and countdown to the alarm
 * firing. It then starts a second timer and stops it from the dialog.
 */
package life.dobby.kimchi.shell

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.TwoStatePreference
import app.domain.models.PlaylistType
import app.domain.usecase.history.WatchHistoryRepository
import app.prefs.PrefsStore
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.R
import life.dobby.kimchi.domain.models.WatchHistory
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.feats.settings.SettingsFragment
import life.dobby.kimchi.feats.settings.SettingsWrapperFragment
import life.dobby.kimchi.feats.timer.TimerDialogFragment
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.testing.resetDexter
import life.dobby.kimchi.testing.idleUntil
import life.dobby.kimchi.testing.descendants
import life.dobby.kimchi.testing.readable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings tab and the sleep timer, from the running app. */
@RunWith(RobolectricTestRunner::class)
class SettingsTimerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Re-read on each use, so every call reaches the current main looper's shadow.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val koin get() = GlobalContext.get()

    /**
     * isRunning is a static flag that the timer test sets, so it is cleared here to keep it out of
     * later tests.
     */
    @After fun restore() {
        VideoPlayerService.isRunning = false
        resetDexter()
    }

    /**
     * setup drives the activity to resumed, and idling lets the work it posted finish before the
     * test looks at views.
     */
    private fun main(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { looper.idle() }

    private fun snackbarText(activity: MainActivity): String? =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun settings(activity: MainActivity): SettingsFragment {
        activity.findViewById<View>(R.id.action_settings).performClick()
        looper.idle()
        val wrapper = activity.navigationController.currentFragment as SettingsWrapperFragment
        return wrapper.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    @Test fun preferencesAreReadBackWhereTheCodeReadsThem() {
        val fragment = settings(main())
        val store = koin.get<PrefsStore>()
        // Preferences are looked up by their key resources, and !! fails the test at once if one
        // is missing. A click on a two-state preference flips it.
        fun <T : Preference> pref(key: Int) = fragment.findPreference<T>(fragment.getString(key))!!
        fun switch(key: Int) = pref<TwoStatePreference>(key).performClick()

        switch(R.string.pref_key_use_popup_as_default)
        // Each check reads through the store's own key, starting from false, so it proves the
        // screen writes under the key the store reads.
        assertTrue(store.prefs.getBoolean(store.usePopupAsDefaultKey.value as String, false))
        switch(R.string.pref_key_disable_watch_history)
        assertTrue(store.prefs.getBoolean(store.disableWatchHistoryKey.value as String, false))
        switch(R.string.pref_key_disable_media_source)
        assertTrue(store.prefs.getBoolean(store.disableMediaSourceKey.value as String, false))
        // The seek time starts at 10 and reads 25 once the seek bar preference is set; video
        // quality goes from "auto" to "hd720" the same way.
        assertEquals(10, store.doubleTapSeekTime)
        pref<SeekBarPreference>(R.string.pref_key_double_tap_seek_time).value = 25
        assertEquals(25, store.doubleTapSeekTime)
        assertEquals("auto", store.videoQuality)
        pref<ListPreference>(R.string.pref_key_video_quality).value = "hd720"
        assertEquals("hd720", store.videoQuality)

        // Reselecting the tab scrolls the list back to the top
        val list = fragment.listView
        val layout = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        // Scrolling to the last item and idling 100 ms moves the first visible position off 0.
        // Clicking the settings tab again must bring it back to 0.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        looper.idleFor(Duration.ofMillis(100))
        assertNotEquals(0, layout.findFirstVisibleItemPosition())
        fragment.requireActivity().findViewById<View>(R.id.action_settings).performClick()
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(0, layout.findFirstVisibleItemPosition())

        // Dark mode applies at once (the activity is recreated in the new mode)
        switch(R.string.pref_key_dark_mode)
        // The switch changes the process-wide default night mode at once and stores true.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(store.prefs.getBoolean(store.darkModeKey.value as String, false))
        // The main screen as it is made in dark mode (the recreations AppCompat has posted are left to the looper):
        // its tabs still read.
        val night = Configuration(app.resources.configuration).apply { uiMode = Configuration.UI_MODE_NIGHT_YES }
        // The dark layout is built from a night configuration and the app theme, without waiting
        // for the recreated activity. Its bottom navigation must hold eight text views, each
        // passing readable.
        val dark = ContextThemeWrapper(app.createConfigurationContext(night), R.style.AppTheme)
        val nav = LayoutInflater.from(dark).inflate(R.layout.activity_main, null).findViewById<View>(R.id.bottom_nav)
        val labels = nav.descendants().filterIsInstance<TextView>().toList()
        assertTrue(labels.size == 8 && labels.all { readable(it) })
    }

    @Test fun clearWatchHistoryEmptiesTheDatabase() {
        val repository = koin.get<WatchHistoryRepository>()
        runBlocking {
            repository.saveWatchHistory(WatchHistory("yt:a", PlaylistType.YouTube, "a", "A", "me", null, 1000L, 640, 360, 1))
        }
        val activity = main()
        val fragment = settings(activity)
        fragment.findPreference<Preference>(fragment.getString(R.string.pref_key_clear_watch_history))!!.performClick()
        // idleUntil polls until the repository's first page comes back empty, and then until the
        // snackbar shows the cleared message.
        idleUntil { runBlocking { repository.getWatchHistoryPage(10, 0) }.isEmpty() }
        idleUntil { snackbarText(activity) == activity.getString(R.string.clear_history_toast) }
    }

    @Test fun clearBrowserDataClearsCookiesBehindAProgressDialog() {
        val cookies = CookieManager.getInstance()
        cookies.setCookie("https://m.youtube.com", "PREF=f6=500")
        val activity = main()
        val fragment = settings(activity)
        fragment.findPreference<Preference>(fragment.getString(R.string.pref_key_clear_browser_data))!!.performClick()
        looper.idle()
        val progress = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        // 600 ms of looper time must be enough for the progress dialog to close and the cookie to
        // be gone.
        looper.idleFor(Duration.ofMillis(600))
        assertFalse(progress.isShowing)
        assertNull(cookies.getCookie("https://m.youtube.com"))
        idleUntil { snackbarText(activity) == activity.getString(R.string.browser_clear_data_toast) }
    }

    @Test fun sleepTimerStartsCountsDownFiresAndStops() {
        val activity = main()
        // The toolbar is taken from the current fragment's view. The icon check compares the
        // drawable resource the menu icon was created from.
        val toolbar = activity.navigationController.currentFragment!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        val timerItem = toolbar.menu.findItem(R.id.action_timer)
        fun timerIcon() = shadowOf(timerItem.icon).createdFromResId
        assertEquals(R.drawable.ix_timer_off, timerIcon())
        // Opens the dialog from the menu and returns the view of the one TimerDialogFragment; a
        // reopened dialog gives a new view.
        fun openDialog(): View {
            toolbar.menu.performIdentifierAction(R.id.action_timer, 0)
            looper.idle()
            return activity.supportFragmentManager.fragments.filterIsInstance<TimerDialogFragment>().single().requireView()
        }
        var view = openDialog()
        val hours = view.findViewById<NumberPicker>(R.id.hourPicker)
        val minutes = view.findViewById<NumberPicker>(R.id.minutePicker)
        val start = view.findViewById<Button>(R.id.startTimerButton)
        // By the checks below, minute value 1 schedules about 300 s and hour value 1 just over
        // 3,599 s.
        assertEquals(6 to 11, hours.maxValue to minutes.maxValue)
        assertFalse(start.isEnabled) // 0 h 0 min: not more than 5 s

        minutes.value = 1
        // Setting value in code does not notify a NumberPicker's listener, so the change is
        // delivered by hand to enable the button.
        shadowOf(minutes).onValueChangeListener.onValueChange(minutes, 0, 1)
        idleUntil { start.isEnabled }
        start.performClick()
        looper.idle()

        val sharedPref = koin.get<SharedPref>()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
        // The trigger time equals the stored sleepTimerTime on the elapsed-realtime clock. The
        // window of 299,000 to 300,000 ms allows for clock time passing since the alarm was set.
        assertEquals(sharedPref.sleepTimerTime, alarm.triggerAtTime)
        assertTrue(alarm.triggerAtTime - SystemClock.elapsedRealtime() in 299_000..300_000)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = notifications.getNotification(17452)!!
        assertEquals("kimchi.sleeptimer", notification.channelId)
        assertEquals(1, notification.actions.size)
        idleUntil { timerIcon() == R.drawable.ix_timer_on }

        val remaining = view.findViewById<TextView>(R.id.timerRemainingText)
        idleUntil { remaining.isShown && remaining.text.isNotEmpty() }
        val before = remaining.text.toString()
        looper.idleFor(Duration.ofSeconds(2))
        assertNotEquals(before, remaining.text.toString())

        // The alarm reaches SleepTimerBroadcastReceiver: the running player is paused and the timer cleared
        VideoPlayerService.isRunning = true
        // The alarm's pending intent wraps the SLEEP action. Services queued so far are drained,
        // so the next one read is the service the alarm starts.
        shadowOf(alarm.operation).savedIntent.let { assertEquals("life.dobby.kimchi.SLEEP", it.action) }
        while (shadowOf(app).nextStartedService != null) Unit
        // Sending the pending intent fires the alarm by hand. With the player marked running, the
        // result is a pause_video service start, and the alarm, notification, stored time and on
        // icon are all cleared.
        alarm.operation!!.send()
        idleUntil { sharedPref.sleepTimerTime == 0L }
        assertEquals("pause_video", shadowOf(app).nextStartedService?.action)
        assertNull(alarms.nextScheduledAlarm)
        assertNull(notifications.getNotification(17452))
        idleUntil { timerIcon() == R.drawable.ix_timer_off }

        // Started again, then stopped from the dialog
        view = openDialog()
        view.findViewById<NumberPicker>(R.id.hourPicker).let {
            it.value = 1
            shadowOf(it).onValueChangeListener.onValueChange(it, 0, 1)
        }
        val start2 = view.findViewById<Button>(R.id.startTimerButton)
        idleUntil { start2.isEnabled }
        start2.performClick()
        looper.idle()
        // Hour value 1 puts the trigger more than 3,599,000 ms out: one hour less a margin for
        // elapsed time.
        assertTrue(alarms.nextScheduledAlarm!!.triggerAtTime - SystemClock.elapsedRealtime() > 3_599_000)
        val stop = view.findViewById<Button>(R.id.stopTimerButton)
        idleUntil { stop.isShown }
        stop.performClick()
        looper.idle()
        assertNull(alarms.nextScheduledAlarm)
        assertNull(notifications.getNotification(17452))
        assertEquals(0L, sharedPref.sleepTimerTime)
        idleUntil { start2.isShown }
    }
}

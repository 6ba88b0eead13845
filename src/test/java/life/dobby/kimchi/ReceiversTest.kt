/*
 * Exercises the app's broadcast paths against the real Koin graph. Watch logs go through
 * PlaybackHistoryLogger into the watch-history repository, or through the watch-log receiver into
 * usage counts. The sleep timer is armed by hand, then ended either by firing its alarm, which
 * pauses the player, or by the cancel broadcast. Each test idles the main looper, or polls with
 * idleUntil, before reading any result.
 */
package life.dobby.kimchi

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import app.domain.models.VideoSource
import app.domain.usecase.history.WatchHistoryRepository
import app.prefs.PrefsStore
import app.sleeptimer.SleepTimerController
import app.usage.BannerEligibility
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.android.receivers.SleepTimerBroadcastReceiver
import life.dobby.kimchi.android.receivers.WatchLoggerBroadcastReceiver
import life.dobby.kimchi.domain.models.PlayableVideo
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.services.pref.UsageDataPref
import life.dobby.kimchi.testing.PlayerHost
import life.dobby.kimchi.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import playback.history.PlaybackHistoryLogger

/** The manifest's receivers, each from the broadcast the app sends to its result. */
@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    /**
     * isRunning is set on the class, not on an instance. It is reset after every test so one
     * test's player state does not carry into the next.
     */
    @After fun playerStops() { VideoPlayerService.isRunning = false }

    private val app = RuntimeEnvironment.getApplication()
    private val koin = GlobalContext.get()
    private val mainLooper = shadowOf(Looper.getMainLooper())

    private fun video(id: String, source: VideoSource = VideoSource.YouTube) =
        PlayableVideo(source, id, "https://youtu.be/$id", "title $id", "author", null, null, 1000L, 640, 360)

    @Test fun watchHistoryIsSavedUnlessDisabled() {
        val prefs = koin.get<PrefsStore>()
        // The key is read from the store itself, so the test writes the same preference the logger
        // checks.
        val disable = prefs.disableWatchHistoryKey.value as String
        val logger = koin.get<PlaybackHistoryLogger>()
        prefs.prefs.edit().putBoolean(disable, true).commit()
        logger.logVideo(video("skipped"))
        // Runs what the first log posted to the main looper while history is still disabled,
        // before the flag flips back.
        mainLooper.idle()
        prefs.prefs.edit().putBoolean(disable, false).commit()
        logger.logVideo(video("kept"))
        val repository = koin.get<WatchHistoryRepository>()
        // Polls until the repository holds a row; only then is the list read and compared.
        idleUntil { runBlocking { repository.getWatchHistoryPage(10, 0) }.isNotEmpty() }
        assertEquals(listOf("kept"), runBlocking { repository.getWatchHistoryPage(10, 0) }.map { it.id })
    }

    @Test fun watchLogCountsPlaysThatMakeBannersEligible() {
        val usage = koin.get<UsageDataPref>()
        val eligibility = koin.get<BannerEligibility>()
        assertFalse(eligibility.isHomeBannerEligible)
        // A Local video is mixed in to show it counts as a play just like the YouTube ones.
        for (v in listOf(video("a"), video("b", VideoSource.Local), video("c"))) {
            app.sendBroadcast(Intent(app, WatchLoggerBroadcastReceiver::class.java).setAction("life.dobby.kimchi.WATCH_LOG").putExtra("video", v))
        }
        // A broadcast with no video extra is sent too; the expected count of 3 shows it adds no
        // play.
        app.sendBroadcast(Intent(app, WatchLoggerBroadcastReceiver::class.java).setAction("life.dobby.kimchi.WATCH_LOG"))
        mainLooper.idle()
        assertEquals(3, usage.videoPlayCount)
        // Eligibility is refreshed after the plays; before them, the home banner was not eligible.
        eligibility.refreshEligibility()
        assertTrue(eligibility.isHomeBannerEligible && eligibility.isBrowserBannerEligible)
    }

    /** Arms the timer as the timer dialog does: end time, alarm and notification. */
    private fun armTimer(timer: SleepTimerController): AlarmManager {
        // The end is one minute (60_000 ms) from now on the elapsed-realtime clock, the same clock
        // the alarm type below uses.
        val end = SystemClock.elapsedRealtime() + 60_000
        koin.get<SharedPref>().sleepTimerTime = end
        val alarms = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarms.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, end, timer.buildSleepIntent())
        // The id 17452 is the one the cancel test later looks up, so the two must stay in step.
        timer.notifier.notificationManager.notify(17452, Notification.Builder(app, "kimchi.sleeptimer").build())
        return alarms
    }

    @Test fun sleepPausesThePlayerAndClearsTheTimer() {
        val player = PlayerHost()
        val timer = koin.get<SleepTimerController>()
        val alarms = armTimer(timer)
        // Clearing earlier service starts leaves only the starts caused by the alarm to be
        // delivered to the player.
        shadowOf(app).clearStartedServices()
        // Sends the scheduled alarm's PendingIntent, as the alarm going off would.
        shadowOf(alarms).peekNextScheduledAlarm()!!.operation!!.send()
        mainLooper.idle()
        assertEquals(listOf("pause_video"), player.deliverStarts())
        assertEquals(0L, timer.timerEndTime)
        assertNull(shadowOf(alarms).peekNextScheduledAlarm())
        assertEquals(app.getString(R.string.sleep_timer_run_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test fun cancelClearsTheTimerAndItsNotification() {
        val timer = koin.get<SleepTimerController>()
        val alarms = armTimer(timer)
        // The subscription is made before the broadcast, so the timer change the broadcast causes
        // is counted.
        val changes = timer.timerSubject.test()
        app.sendBroadcast(Intent(app, SleepTimerBroadcastReceiver::class.java).setAction("life.dobby.kimchi.CANCEL"))
        mainLooper.idle()
        assertEquals(0L, timer.timerEndTime)
        assertNull(shadowOf(alarms).peekNextScheduledAlarm())
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNull(shadowOf(notifications).getNotification(17452))
        // Exactly one value reaches this subscriber across the cancel.
        changes.assertValueCount(1)
    }
}

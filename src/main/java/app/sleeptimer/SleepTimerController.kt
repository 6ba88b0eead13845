/*
 * Manages a sleep timer whose end time is kept in SharedPref and whose alarm is an AlarmManager
 * broadcast to SleepTimerBroadcastReceiver. Construction clears an expired stored time, and
 * cancelTimer resets the time, cancels the alarm and notification, and may signal timerSubject.
 */
package app.sleeptimer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import app.notification.NotificationController
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import life.dobby.kimchi.android.receivers.SleepTimerBroadcastReceiver
import life.dobby.kimchi.services.pref.SharedPref

class SleepTimerController(
    private val context: Context,
    private val sharedPref: SharedPref,
    val notifier: NotificationController
) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    /**
     * Gets Unit only when cancelTimer runs with notify true, and replays that last event to new
     * subscribers.
     */
    val timerSubject: BehaviorSubject<Unit> = BehaviorSubject.create()

    val timerEndTime: Long
        get() = sharedPref.sleepTimerTime

    init {
        // A stored end time already in the past means the timer is stale
        if (SystemClock.elapsedRealtime() > sharedPref.sleepTimerTime) {
            cancelTimer(false)
            Timber.d("Timer is cleaned up")
        }
    }

    /**
     * Using the same request code and action each time gives a matching PendingIntent, so cancel
     * can find the scheduled alarm.
     */
    fun buildSleepIntent(): PendingIntent {
        val intent = Intent(context, SleepTimerBroadcastReceiver::class.java).apply {
            action = "life.dobby.kimchi.SLEEP"
        }
        return PendingIntent.getBroadcast(context, 2742, intent, 0)
    }

    fun cancelTimer(notify: Boolean = true) {
        Timber.d("cancelTimer, notify: $notify")
        sharedPref.sleepTimerTime = 0L
        alarmManager.cancel(buildSleepIntent())
        notifier.notificationManager.cancel(17452)
        if (notify)
            timerSubject.onNext(Unit)
    }
}

/*
 * Shows a sleep-timer dialog where the user picks hours and five-minute steps, starts or stops the
 * timer, and watches a live countdown. Starting the timer schedules an exact elapsed-realtime
 * alarm, stores the trigger time in preferences and posts an ongoing notification with a stop
 * action. Stopping is handed to the view model's sleep timer manager. The view model state drives
 * the display: invalidate switches between the picker and countdown layouts. A handler re-renders
 * once a second while the stored trigger time is in the future; it is stopped in onPause and
 * restarted in onResume or when that time changes.
 */
package life.dobby.kimchi.feats.timer

import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.remoteconfig.AnalyticsConfig as Analytics
import app.timer.TimerViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Date
import life.dobby.kimchi.R
import life.dobby.kimchi.android.receivers.SleepTimerBroadcastReceiver
import life.dobby.kimchi.feats.SplashActivity
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.shared.core.BaseDialogMvRxFragment
import org.koin.android.ext.android.inject
import timber.log.Timber

class TimerDialogFragment : BaseDialogMvRxFragment() {

    private val viewModel: TimerViewModel by fragmentViewModel()
    /**
     * Carries the once-a-second countdown ticks; all of its pending callbacks are cleared in
     * onPause and at the start of each restartTicker call.
     */
    private val handler = Handler()
    private val sharedPref: SharedPref by inject()

    private lateinit var hourPicker: NumberPicker
    private lateinit var minutePicker: NumberPicker
    private lateinit var startTimerButton: View
    private lateinit var stopTimerButton: View
    private lateinit var timerPickerGroup: ViewGroup
    private lateinit var timerProgressGroup: ViewGroup
    private lateinit var timerRemainingText: TextView

    /**
     * Creates an empty alert dialog; the inflated layout is attached to it later, in
     * onActivityCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = MaterialAlertDialogBuilder(requireActivity()).create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_timer_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hourPicker = view.findViewById(R.id.hourPicker)
        minutePicker = view.findViewById(R.id.minutePicker)
        startTimerButton = view.findViewById(R.id.startTimerButton)
        stopTimerButton = view.findViewById(R.id.stopTimerButton)
        timerPickerGroup = view.findViewById(R.id.timerPickerGroup)
        timerProgressGroup = view.findViewById(R.id.timerProgressGroup)
        timerRemainingText = view.findViewById(R.id.timerRemainingText)

        hourPicker.apply {
            // Saved-state restore is turned off for both pickers, so they do not bring back their
            // own values after recreation.
            isSaveEnabled = false
            isSaveFromParentEnabled = false
            minValue = 0
            maxValue = 6
            // Pushes the selected hour, from 0 to 6, into the view model so invalidate can enable
            // the start button.
            setOnValueChangedListener { _, _, value ->
                viewModel.setTimerHour(value)
            }
        }

        minutePicker.apply {
            isSaveEnabled = false
            isSaveFromParentEnabled = false
            minValue = 0
            // Values 0 to 11 are five-minute steps that the formatter shows as 0 to 55; the view
            // model stores the raw index, not the minutes.
            maxValue = 11
            setFormatter { (it * 5).toString() }
        }
        minutePicker.setOnValueChangedListener { _, _, value ->
            viewModel.setTimerMinutes(value)
        }

        startTimerButton.setOnClickListener {
            // Milliseconds from the two pickers: for example, hour 1 and minute index 3 give
            // 3,600,000 + 3 × 5 × 60,000 = 4,500,000 ms, logged as 4500 seconds.
            val time = hourPicker.value * 3600000L + minutePicker.value * 5 * 60000L
            val seconds = time / 1000
            val params = mapOf("value" to seconds.toString())
            // The event is sent only when analytics is enabled and a Firebase instance is present.
            if (Analytics.enabled) {
                val bundle = Bundle()
                for ((key, value) in params) {
                    bundle.putString(key, value)
                }
                Analytics.firebaseAnalytics?.logEvent("sleep_timer_start_click", bundle)
            }

            Timber.d("startTimer: $time, seconds: $seconds")
            // Timers of five seconds or less are ignored.
            if (time > 5000) {
                val sleepTimer = viewModel.sleepTimerManager
                // A running timer is cancelled first, so only one alarm and one countdown exist at
                // a time.
                if (sleepTimer.timerEndTime > 0L) {
                    sleepTimer.cancelTimer(true)
                }
                // The alarm and the stored time both use the elapsed-realtime clock, which
                // invalidate and the ticker compare against; the wall-clock end time is used only
                // for the time shown in the notification.
                val triggerTime = SystemClock.elapsedRealtime() + time
                val endTime = System.currentTimeMillis() + time
                Timber.d("setTimer, time: $triggerTime")
                sharedPref.sleepTimerTime = triggerTime
                val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, sleepTimer.buildSleepIntent())
                sleepTimer.timerSubject.onNext(Unit)

                // Ongoing notification showing the end time, with an action that stops the timer.
                val notifier = sleepTimer.notifier
                // Notification channels exist only from Android O, and this channel is created
                // only when it is not yet registered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    notifier.notificationManager.getNotificationChannel("kimchi.sleeptimer") == null
                ) {
                    val channel = NotificationChannel(
                        "kimchi.sleeptimer",
                        notifier.context.getString(R.string.timer_notification_channel_name),
                        NotificationManager.IMPORTANCE_LOW
                    )
                    notifier.notificationManager.createNotificationChannel(channel)
                }
                val context = notifier.context
                val launchIntent = Intent(context, SplashActivity::class.java)
                launchIntent.action = Intent.ACTION_MAIN
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                // Tapping the notification opens the launcher entry activity.
                val contentIntent = PendingIntent.getActivity(
                    context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT
                )
                val timeStr = notifier.timeFormat.format(Date(endTime))
                val message = notifier.context.getString(R.string.timer_notification_message, timeStr)
                val stopText = notifier.context.getString(R.string.timer_notification_stop_timer_btn)
                val cancelIntent = Intent(context, SleepTimerBroadcastReceiver::class.java)
                cancelIntent.action = "life.dobby.kimchi.CANCEL"
                // The stop action broadcasts the cancel action to the sleep timer receiver;
                // FLAG_ONE_SHOT lets this pending intent fire only once.
                val cancelPendingIntent = PendingIntent.getBroadcast(
                    context, 2645, cancelIntent, PendingIntent.FLAG_ONE_SHOT
                )
                val stopAction = NotificationCompat.Action.Builder(
                    R.drawable.ix_close, stopText, cancelPendingIntent
                ).build()
                // Ongoing, so the user cannot swipe it away while the timer runs; it is posted on
                // the low-importance channel created above.
                val notification = NotificationCompat.Builder(notifier.context, "kimchi.sleeptimer")
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.ix_stat_name)
                    .setContentTitle(notifier.context.getString(R.string.timer_notification_title))
                    .setContentText(message)
                    .setOngoing(true)
                    .setColor(ContextCompat.getColor(notifier.context, R.color.tint_notification))
                    .setColorized(true)
                    .addAction(stopAction)
                    .build()
                // Posted under a fixed id, so starting a new timer replaces the earlier timer
                // notification.
                notifier.notificationManager.notify(17452, notification)
            }
        }

        stopTimerButton.setOnClickListener {
            if (Analytics.enabled) {
                Analytics.firebaseAnalytics?.logEvent("sleep_timer_stop_click", null)
            }
            viewModel.sleepTimerManager.cancelTimer()
        }

        // Whenever the stored trigger time changes, the tick chain is rebuilt, so a new or
        // cancelled timer starts or stops the countdown.
        viewModel.selectSubscribe(viewLifecycleOwner, TimerViewState::sleepTimerTime) {
            restartTicker()
        }

        invalidate()
    }

    override fun invalidate() = withState(viewModel) {
        // Start needs a non-zero selection in at least one picker.
        startTimerButton.isEnabled = it.hourValue > 0 || it.minuteValue > 0

        // isEnabled means no timer is running: the stored trigger time is zero or already past.
        val isEnabled = it.sleepTimerTime <= SystemClock.elapsedRealtime()
        startTimerButton.visibility = if (isEnabled) View.VISIBLE else View.GONE
        stopTimerButton.visibility = if (!isEnabled) View.VISIBLE else View.GONE
        timerPickerGroup.visibility = if (isEnabled) View.VISIBLE else View.GONE
        timerProgressGroup.visibility = if (!isEnabled) View.VISIBLE else View.GONE

        if (!isEnabled) {
            // Splits the remaining time into hours, minutes and seconds: for example, 3725 s gives
            // 1 hour, 3725/60 − 60 = 2 minutes and 5 seconds, shown as 01:02:05.
            val timeInSeconds = ((it.sleepTimerTime - SystemClock.elapsedRealtime()) / 1000).toInt()
            val hours = timeInSeconds / 3600
            val minutes = timeInSeconds / 60 - hours * 60
            val secs = timeInSeconds % 60
            timerRemainingText.text = "%02d:%02d:%02d".format(hours, minutes, secs)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The layout is placed into the dialog only when the fragment is shown as one.
        if (showsDialog) {
            (requireDialog() as AlertDialog).setView(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // Ticks resume after a pause and the screen is re-rendered at once, because time passed
        // while the callbacks were removed.
        restartTicker()
        postInvalidate()
    }

    override fun onPause() {
        super.onPause()
        // Stops all pending ticks, so nothing renders while the fragment is out of the foreground.
        handler.removeCallbacksAndMessages(null)
    }

    // Re-renders every second while the sleep timer is running.
    private val tickRunnable = object : Runnable {
        // Renders, then reposts itself one second later only while the trigger time is still
        // ahead, so the chain ends by itself when the timer expires.
        override fun run() {
            postInvalidate()
            if (withState(viewModel) { it.sleepTimerTime } > SystemClock.elapsedRealtime()) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    private fun restartTicker() {
        // Clears any existing chain first, so repeated calls never run two tick chains in
        // parallel.
        handler.removeCallbacksAndMessages(null)
        if (withState(viewModel) { it.sleepTimerTime } > SystemClock.elapsedRealtime()) {
            handler.postDelayed(tickRunnable, 1000)
        }
    }
}

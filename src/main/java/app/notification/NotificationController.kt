package app.notification

import android.app.NotificationManager
import android.content.Context
import java.text.DateFormat

/**
 * Holds the app context, the system NotificationManager and the end-time format for the sleep-timer
 * notification (posted by the timer dialog, cancelled by SleepTimerController). Koin builds it as a
 * single (ApiKeyStoreFactory).
 */
class NotificationController(val context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val timeFormat: DateFormat get() = android.text.format.DateFormat.getTimeFormat(context)
}

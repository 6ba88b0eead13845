package app.notification

import android.app.NotificationManager
import android.content.Context

/**
 * Holds the app context and the system NotificationManager for the sleep-timer notification
 * (posted by the timer dialog, cancelled by SleepTimerController). Koin builds it as a single
 * (ApiKeyStoreFactory).
 */
class NotificationController(val context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

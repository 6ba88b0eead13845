/*
 * Handles the two notification actions of the sleep timer, which are cancelling it and letting it
 * fire. Both actions go through one Koin-backed holder that supplies the timer controller and the
 * player launcher. A cancel only stops the timer. A sleep first pauses the video player service,
 * then stops the timer and shows a toast. Each branch also logs an analytics event when analytics
 * is enabled.
 */
package life.dobby.kimchi.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.remoteconfig.AnalyticsConfig
import app.player.launch.PlayerLauncher
import app.sleeptimer.SleepTimerController
import life.dobby.kimchi.R
import life.dobby.kimchi.playerprocess.android.VideoPlayerServiceIntents
import life.dobby.kimchi.playerprocess.android.toIntent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SleepTimerBroadcastReceiver : BroadcastReceiver() {

    /**
     * Koin resolves these properties by injection on their first access, not when the holder is
     * created.
     */
    private class SleepTimerDependencies : KoinComponent {
        val sleepTimer by inject<SleepTimerController>()
        val playerState by inject<PlayerLauncher>()
    }

    /**
     * Because this is lazy, the Koin lookup waits until the first onReceive instead of running
     * when the receiver is built.
     */
    private val dependencies: SleepTimerDependencies by lazy { SleepTimerDependencies() }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action matches neither branch and is ignored.
        when (intent.action) {
            "life.dobby.kimchi.CANCEL" -> {
                Timber.d("Received a cancel action")
                dependencies.sleepTimer.cancelTimer()
                if (AnalyticsConfig.enabled) {
                    // A null analytics instance skips the log through the safe call, even when
                    // analytics is enabled.
                    AnalyticsConfig.firebaseAnalytics?.logEvent("sleep_timer_cancelled_by_noti", null)
                }
            }
            "life.dobby.kimchi.SLEEP" -> {
                Timber.d("Received a sleep action")
                val ps = dependencies.playerState
                // The pause intent is built with the launcher's context rather than the receiver's
                // context.
                val pauseIntent = VideoPlayerServiceIntents.PauseVideo.instance.toIntent(ps.context)
                // Only send the pause command while the player service is running
                if (ps.isPlayerRunning()) {
                    ps.context.startService(pauseIntent)
                }
                // The timer is cancelled whether or not the pause command was sent.
                dependencies.sleepTimer.cancelTimer()
                // The player state is queried again here, after the pause and the cancel, so the
                // toast depends on that later answer.
                if (dependencies.playerState.isPlayerRunning()) {
                    Toast.makeText(context, R.string.sleep_timer_run_toast, Toast.LENGTH_SHORT).show()
                }
                if (AnalyticsConfig.enabled) {
                    AnalyticsConfig.firebaseAnalytics?.logEvent("sleep_timer_complete", null)
                }
            }
        }
    }
}

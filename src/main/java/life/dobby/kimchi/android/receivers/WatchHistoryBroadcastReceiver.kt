/*
 * Records watch history sent by broadcast, unless the user has turned it off in preferences. The
 * WatchHistory parcel from the intent is saved in a coroutine, so onReceive returns without
 * waiting for the save.
 */
package life.dobby.kimchi.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.domain.usecase.history.SaveWatchHistoryUseCase
import app.prefs.PrefsStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import life.dobby.kimchi.domain.models.WatchHistory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class WatchHistoryBroadcastReceiver : BroadcastReceiver() {

    class WatchHistoryDependencies : KoinComponent {
        val option: PrefsStore by inject()
        val repository: SaveWatchHistoryUseCase by inject()
    }

    /**
     * The injected dependencies are resolved on the first broadcast, not when the receiver is
     * constructed.
     */
    private val dependencies : WatchHistoryDependencies by lazy { WatchHistoryDependencies() }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "life.dobby.kimchi.WATCH_HISTORY") return

        val option = dependencies.option
        // The preference key comes from disableWatchHistoryKey.value cast to String. A missing
        // preference reads as false, so history is recorded by default.
        if (option.prefs.getBoolean(option.disableWatchHistoryKey.value as String, false)) {
            Timber.d("Watch history is ignored by the option")
            return
        }

        // If the intent has no "history" extra, nothing is saved or logged.
        val history = intent.getParcelableExtra<WatchHistory>("history")
        if (history != null) {
            // GlobalScope ties the save to no receiver lifetime, and the receiver does not wait
            // for it to finish.
            GlobalScope.launch {
                dependencies.repository.repository.saveWatchHistory(history)
            }
            // This runs right after the launch, so it can log before the save completes.
            Timber.d("onReceive: $history")
        }
    }
}

package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import life.dobby.kimchi.domain.models.WatchHistory
import timber.log.Timber

/**
 * Passes whatever checkHistory returns straight to onMissing, without inspecting it.
 */
suspend fun FindHistoryAction.openHistoryAndReport(history: WatchHistory) {
    // An entry that can no longer be opened (e.g. a malformed stored URI) reports false too.
    val opened = try {
        controller.openHistory(history)
    } catch (e: Exception) {
        Timber.e(e, "Failed to open history: ${history.id}")
        false
    }
    onMissing.invoke(opened)
}

/** Starts [openHistoryAndReport] in the view model's scope. */
fun FindHistoryAction.launchOpenHistory(history: WatchHistory) = controller.viewModelScope.launch {
    openHistoryAndReport(history)
}

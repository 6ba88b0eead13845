package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import life.dobby.kimchi.domain.models.WatchHistory

/**
 * Passes whatever checkHistory returns straight to onMissing, without inspecting it.
 */
suspend fun FindHistoryAction.openHistoryAndReport(history: WatchHistory) {
    onMissing.invoke(controller.openHistory(history))
}

/** Starts [openHistoryAndReport] in the view model's scope. */
fun FindHistoryAction.launchOpenHistory(history: WatchHistory) = controller.viewModelScope.launch {
    openHistoryAndReport(history)
}

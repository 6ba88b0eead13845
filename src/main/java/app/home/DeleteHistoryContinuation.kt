package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Any failure is logged and swallowed, so callers cannot tell whether the row was deleted.
 */
suspend fun HomeViewModel.deleteHistoryAndLog(historyId: String) {
    try {
        deleteWatchHistoryUseCase.repository.deleteWatchHistory(historyId)
    } catch (e: Exception) {
        Timber.e(e, "Failed to delete history: $historyId")
    }
}

/** Starts [deleteHistoryAndLog] in the view model's scope (the watch-history menu's Delete). */
fun HomeViewModel.deleteHistory(historyId: String) = viewModelScope.launch {
    deleteHistoryAndLog(historyId)
}

package app.home

import timber.log.Timber

/**
 * Any failure is logged and swallowed, so callers cannot tell whether the row was deleted.
 */
suspend fun HomeViewModel.deleteHistoryAndLog(historyId: String) {
    try {
        historyRepository.dao.deleteById(historyId)
    } catch (e: Exception) {
        Timber.e(e, "Failed to delete history: $historyId")
    }
}

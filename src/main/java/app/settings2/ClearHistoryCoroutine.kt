package app.settings2

internal suspend fun SettingsViewModel.clearHistoryCoroutine() {
    // Exceptions are printed and dropped, so callers never learn of a failure.
    try {
        clearWatchHistoryUseCase.repository.clearHistory()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

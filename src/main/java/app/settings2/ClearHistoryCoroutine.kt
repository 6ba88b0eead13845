package app.settings2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun SettingsViewModel.clearHistoryCoroutine() {
    // Exceptions are printed and dropped, so callers never learn of a failure.
    try {
        clearWatchHistoryUseCase.repository.clearWatchHistory()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Runs [clearHistoryCoroutine] in the view model's scope (the launch Java callers use). */
fun SettingsViewModel.launchClearHistory(): Job =
    viewModelScope.launch { clearHistoryCoroutine() }

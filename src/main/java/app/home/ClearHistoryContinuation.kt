/*
 * Clears the watch history on the view model's scope, logging any exception instead of letting it
 * propagate.
 */
package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

fun HomeViewModel.clearHistory() = viewModelScope.launch {
	try {
		clearWatchHistoryUseCase.repository.clearWatchHistory()
	} catch (e: Exception) {
		Timber.e(e, "Failed to clear history")
	}
}

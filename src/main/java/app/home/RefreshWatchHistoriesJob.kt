/*
 * Reads the first watch-history page (limit WATCH_HISTORY_LIMIT, offset zero) from the repository,
 * then gives the view model Success with it, or Fail with any thrown exception.
 */
package app.home

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import life.dobby.kimchi.feats.home.HomeState

class RefreshWatchHistoriesJob(
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        try {
            val localVideos = viewModel.listWatchHistoriesUseCase.repository.getWatchHistoryPage(HomeState.WATCH_HISTORY_LIMIT, 0)
            viewModel.setWatchHistories(Success(localVideos))
        } catch (e: Exception) {
            viewModel.setWatchHistories(Fail(e))
        }
    }
}

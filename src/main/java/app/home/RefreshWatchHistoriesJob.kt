package app.home

import s.b.b.k as Fail
import s.b.b.l0 as Success

class RefreshWatchHistoriesJob(
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        try {
            val localVideos = viewModel.listWatchHistoriesUseCase.repository.getWatchHistories(10, 0)
            viewModel.setState { copy(localVideos = Success(localVideos)) }
        } catch (e: Exception) {
            viewModel.setState { copy(localVideos = Fail(e)) }
        }
    }
}

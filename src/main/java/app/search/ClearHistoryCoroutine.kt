/*
 * Suspends while the clear-history repository's deleteAll call runs.
 */
package app.search

class ClearHistoryCoroutine(val viewModel: SearchSharedViewModel) {
  suspend operator fun invoke() {
    viewModel.clearSearchHistoryUseCase.repository.deleteAll()
  }
}

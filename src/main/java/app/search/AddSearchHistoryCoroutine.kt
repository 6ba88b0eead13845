/*
 * Trims surrounding whitespace from the query, then adds it to search history through the
 * add-history repository.
 */
package app.search

class AddSearchHistoryCoroutine(val viewModel: SearchSharedViewModel, val query: String) {
  suspend operator fun invoke() {
    val trimmedQuery = query.trim()
    viewModel.addSearchHistoryUseCase.repository.addHistory(trimmedQuery, null)
  }
}

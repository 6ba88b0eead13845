/*
 * Empties the local video list and clears isSearching, leaving every other state field unchanged.
 */
package app.search

import life.dobby.kimchi.feats.search.SearchLocalState

object ClearLocalResultsReducer : (SearchLocalState) -> SearchLocalState {
  override operator fun invoke(state: SearchLocalState): SearchLocalState {
    return state.copy(videos = emptyList(), isSearching = false)
  }
}

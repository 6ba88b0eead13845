package app.search

import life.dobby.kimchi.feats.search.SearchSharedState

object ClearQueryReducer : SearchSharedReducer {
  override operator fun invoke(state: SearchSharedState): SearchSharedState {
    // Message resets to an empty string rather than null, and query to an empty string.
    return state.copy(query = "", loading = false, message = "")
  }
}

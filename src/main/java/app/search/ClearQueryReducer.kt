package app.search

import life.dobby.kimchi.feats.search.SearchSharedState

object ClearQueryReducer : SearchSharedReducer {
  override operator fun invoke(state: SearchSharedState): SearchSharedState {
    // Message resets to an empty string rather than null, unlike query.
    return state.copy(query = null, loading = false, message = "")
  }
}

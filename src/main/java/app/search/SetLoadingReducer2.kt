/*
 * Sets only the shared state's loading flag to the captured value.
 */
package app.search

import life.dobby.kimchi.feats.search.SearchSharedState

class SetLoadingReducer2(val loading: Boolean) : SearchSharedReducer {
  override operator fun invoke(state: SearchSharedState): SearchSharedState {
    return state.copy(loading = loading)
  }
}

/*
 * Replaces only the shared state's query text, so searchedQuery and all other fields stay
 * unchanged.
 */
package app.search

import life.dobby.kimchi.feats.search.SearchSharedState

class SetQueryReducer(val query: String) : SearchSharedReducer {
  override operator fun invoke(state: SearchSharedState): SearchSharedState {
    return state.copy(query = query)
  }
}

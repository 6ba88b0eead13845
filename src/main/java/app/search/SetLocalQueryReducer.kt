/*
 * Stores the new local query and marks a search in progress, keeping every other field.
 */
package app.search

import life.dobby.kimchi.feats.search.SearchLocalState

class SetLocalQueryReducer(val query: String) : (SearchLocalState) -> SearchLocalState {
  override operator fun invoke(state: SearchLocalState): SearchLocalState {
    return state.copy(query = query, isSearching = true)
  }
}

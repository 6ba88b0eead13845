package app.search

import life.dobby.kimchi.feats.search.SearchWebState

/**
 * State transform that changes only isRefreshing. copy keeps every other field.
 */
class SetAutoplayReducer(val enabled : Boolean) : (SearchWebState) -> SearchWebState {

  override fun invoke(state: SearchWebState): SearchWebState {
    return state.copy(isRefreshing = enabled)
  }
}

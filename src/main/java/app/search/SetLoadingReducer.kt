package app.search

import life.dobby.kimchi.feats.search.SearchWebState

/**
 * State transform that changes only isLoading. copy keeps every other field.
 */
class SetLoadingReducer(val loading : Boolean) : (SearchWebState) -> SearchWebState {

  override fun invoke(state: SearchWebState): SearchWebState {
    return state.copy(isLoading = loading)
  }
}

package app.search

/**
 * State transform that changes only loading. copy keeps every other field.
 */
class SetLoadingReducer(val loading : Boolean) : (SearchWebState) -> SearchWebState {

  override fun invoke(state: SearchWebState): SearchWebState {
    return state.copy(loading = loading)
  }
}

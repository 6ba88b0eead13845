package app.search

/**
 * State transform that changes only enabled. copy keeps every other field.
 */
class SetAutoplayReducer(val enabled : Boolean) : (SearchWebState) -> SearchWebState {

  override fun invoke(state: SearchWebState): SearchWebState {
    return state.copy(enabled = enabled)
  }
}

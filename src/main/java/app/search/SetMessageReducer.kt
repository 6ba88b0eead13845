/*
 * Replaces only the shared state's message with the captured string, keeping other fields.
 */
package app.search

import life.dobby.kimchi.feats.search.SearchSharedState

class SetMessageReducer(val message: String) : SearchSharedReducer {
  override operator fun invoke(state: SearchSharedState): SearchSharedState {
    return state.copy(message = message)
  }
}

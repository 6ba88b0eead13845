/*
 * Reducer that replaces the whole suggestion list with the given one, as it is.
 */
package app.browser.actions

import life.dobby.kimchi.feats.browser.BrowserState

class SetSearchResults(val suggestions: List<String>) : (BrowserState) -> BrowserState {
    override fun invoke(state: BrowserState): BrowserState = state.copy(suggestions = suggestions)
}

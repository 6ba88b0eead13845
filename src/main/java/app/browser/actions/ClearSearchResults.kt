/*
 * Reducer that empties the suggestion list, leaving every other BrowserState field unchanged.
 */
package app.browser.actions

import life.dobby.kimchi.feats.browser.BrowserState

object ClearSearchResults : (BrowserState) -> BrowserState {
    override fun invoke(state: BrowserState): BrowserState = state.copy(suggestions = emptyList())
}

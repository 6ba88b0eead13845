/*
 * Reducer that replaces only isRefreshing, keeping every other BrowserState field as is.
 */
package app.browser.actions

import life.dobby.kimchi.feats.browser.BrowserState

class SetBrowserFifthFlag(val enabled: Boolean) : (BrowserState) -> BrowserState {
    override fun invoke(state: BrowserState): BrowserState = state.copy(isRefreshing = enabled)
}

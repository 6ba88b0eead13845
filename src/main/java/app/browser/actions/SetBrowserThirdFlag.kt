/*
 * Reducer that replaces only isLoading, keeping every other BrowserState field as is.
 */
package app.browser.actions

import life.dobby.kimchi.feats.browser.BrowserState

class SetBrowserThirdFlag(val enabled: Boolean) : (BrowserState) -> BrowserState {
    override fun invoke(state: BrowserState): BrowserState = state.copy(isLoading = enabled)
}

/*
 * Reducer that replaces only currentUrl, storing the given string as it is.
 */
package app.browser.actions

import life.dobby.kimchi.feats.browser.BrowserState

class SetBrowserUrl(val url: String) : (BrowserState) -> BrowserState {
    override fun invoke(state: BrowserState): BrowserState = state.copy(currentUrl = url)
}

package app.browser.actions

import life.dobby.kimchi.feats.browser.BrowserState

/**
 * Reducer that replaces only canGoBack and keeps every other field.
 */
class SetBrowserThirdFlag(val enabled: Boolean) : (BrowserState) -> BrowserState {
    override fun invoke(state: BrowserState): BrowserState = state.copy(canGoBack = enabled)
}

package app.browser.actions

import life.dobby.kimchi.feats.browser.BrowserState

/**
 * Stores value as the page progress unchecked; zero or negative values pass through.
 */
class SetBrowserCount(val value: Int) : (BrowserState) -> BrowserState {
    override fun invoke(state: BrowserState): BrowserState = state.copy(progress = value)
}

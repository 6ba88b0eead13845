package app.browser.actions

import life.dobby.kimchi.feats.browser.BrowserState

/**
 * Reducer that replaces only editingUrl and keeps every other field.
 */
class SetBrowserFirstFlag(val enabled: Boolean) : (BrowserState) -> BrowserState {
    override fun invoke(state: BrowserState): BrowserState = state.copy(editingUrl = enabled)
}

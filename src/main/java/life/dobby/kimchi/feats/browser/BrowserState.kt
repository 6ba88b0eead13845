/*
 * Immutable MvRx state for a browser screen: URL editing, suggestions, load progress and a derived
 * HTTPS flag.
 */
package life.dobby.kimchi.feats.browser

import com.airbnb.mvrx.MvRxState

data class BrowserState(
    val suggestions: List<String> = emptyList(),
    val editingUrl: Boolean = false,
    val currentUrl: String = "",
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val progress: Int = 0
) : MvRxState {

    /**
     * Computed once per state instance, so each copy() with a new currentUrl gets its own value.
     */
    val isHttps: Boolean by lazy { currentUrl.startsWith("https://", ignoreCase = true) }
}

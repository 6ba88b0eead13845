/*
 * Holds state for the whole search screen: query text, past queries, and loading and message
 * flags.
 */
package life.dobby.kimchi.feats.search

import com.airbnb.mvrx.MvRxState

data class SearchSharedState(
    val histories: List<String> = emptyList(),
    val searchedQuery: String? = null,
    val showSuggestions: Boolean = false,
    val query: String = "",
    val loading: Boolean = false,
    val message: String? = null,
) : MvRxState {
    /**
     * Lazy values are worked out once per state copy and keep first-seen order.
     */
    val uniqueHistories: List<String> by lazy { histories.distinct() }
    val searchedOnce: Boolean by lazy { searchedQuery != null }
}

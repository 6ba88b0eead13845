/*
 * Holds the loading, refreshing and suggestion state for the search screen.
 */
package life.dobby.kimchi.feats.search

import com.airbnb.mvrx.MvRxState

data class SearchWebState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val searchSuggestions: List<String> = emptyList()
) : MvRxState

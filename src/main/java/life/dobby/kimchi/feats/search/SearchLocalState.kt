/*
 * Holds the fragment's query (null until set), its matching videos and the search flag.
 */
package life.dobby.kimchi.feats.search

import com.airbnb.mvrx.MvRxState
import life.dobby.kimchi.domain.models.LocalVideo

data class SearchLocalState(
    val query: String? = null,
    val videos: List<LocalVideo> = emptyList(),
    val isSearching: Boolean = false,
) : MvRxState

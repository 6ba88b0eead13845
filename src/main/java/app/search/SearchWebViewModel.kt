/*
 * Holds the web search screen's state. From creation until it is cleared, it copies each list of
 * autocomplete suggestions into searchSuggestions. Loading and refreshing flags change only
 * through their reducers. On clear it cancels the autocomplete's own scope, and the collector
 * stops with viewModelScope.
 */
package app.search

import androidx.lifecycle.viewModelScope
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import app.autocomplete.GoogleAutocomplete
import app.player.launch.PlayerLauncher
import life.dobby.kimchi.feats.search.SearchWebState
import org.koin.android.ext.android.inject

class SearchWebViewModel(
  initialState: SearchWebState,
  val autocomplete : GoogleAutocomplete,
  val videoPlayerRequestManager : PlayerLauncher
) : BaseViewModel<SearchWebState>(initialState) {

  init {
    viewModelScope.launch {
      // YouTube mode is set before collection begins.
      autocomplete.youtubeMode = true
      // Each emitted list replaces the previous suggestions whole.
      autocomplete.suggestions.collect { suggestions ->
        setState { copy(searchSuggestions = suggestions) }
      }
    }
  }


  fun setLoading(loading: Boolean) = setState(SetLoadingReducer(loading))

  /**
   * SetAutoplayReducer changes only isRefreshing.
   */
  fun setRefreshing(refreshing: Boolean) = setState(SetAutoplayReducer(refreshing))

  override fun onCleared() {
    super.onCleared()
    // viewModelScope does not cover the autocomplete's own scope, so that scope is cancelled here.
    autocomplete.scope.cancel()
  }

  companion object : MvRxViewModelFactory<SearchWebViewModel, SearchWebState> {

    override fun initialState(viewModelContext: ViewModelContext): SearchWebState? {
      return null
    }

    @JvmStatic
    override fun create(viewModelContext: ViewModelContext, state: SearchWebState): SearchWebViewModel {
      val autocomplete by viewModelContext.activity.inject<GoogleAutocomplete>()
      val videoPlayerRequestManager by viewModelContext.activity.inject<PlayerLauncher>()
      return SearchWebViewModel(state, autocomplete, videoPlayerRequestManager)
    }
  }

}

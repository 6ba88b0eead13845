/*
 * Holds the local video search state. It reruns the current search whenever the scanner's video
 * list changes and whenever the query is set. Searches go through LocalSearchStateHandler, which
 * receives this model and can call refresh to run SearchLocalRefreshCoroutine in viewModelScope.
 * Results come back through setVideos.
 */
package app.search

import androidx.lifecycle.viewModelScope
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import app.domain.localvideo.LocalVideoScanner
import app.player.launch.PlayerLauncher
import life.dobby.kimchi.domain.models.LocalVideo
import life.dobby.kimchi.feats.search.SearchLocalState
import org.koin.android.ext.android.inject

class SearchLocalViewModel(
  initialState: SearchLocalState,
  val localVideoStore : LocalVideoScanner,
  val videoPlayerRequestManager: PlayerLauncher
) : BaseViewModel<SearchLocalState>(initialState) {

  init {
    viewModelScope.launch {
      // Bursts of scanner emissions within 100 ms collapse into one search, run against the state
      // current at that moment.
      localVideoStore.observeVideos()
        .debounce(100)
        .collect {
          withState(LocalSearchStateHandler(this@SearchLocalViewModel))
        }
    }
  }

  /** Stores the query, then searches for it (or clears the results for a blank one). */
  fun setQuery(query: String) {
    setState(SetLocalQueryReducer(query))
    // In MvRx, withState runs after pending setState calls, so the handler sees the query just
    // stored.
    withState(LocalSearchStateHandler(this))
  }

  fun clearResults() = setState(ClearLocalResultsReducer)

  /**
   * Storing results also ends the searching flag.
   */
  fun setVideos(videos: List<LocalVideo>) = setState { copy(videos = videos, isSearching = false) }

  /** Runs the search of [state] in this model's scope. */
  fun refresh(handler: LocalSearchStateHandler, state: SearchLocalState) {
    // Launched in viewModelScope, so a running search is cancelled when the model is cleared.
    viewModelScope.launch { SearchLocalRefreshCoroutine(handler, state)() }
  }

  companion object : MvRxViewModelFactory<SearchLocalViewModel, SearchLocalState> {

    override fun initialState(viewModelContext: ViewModelContext): SearchLocalState? {
      // Returning null makes MvRx build the initial state itself.
      return null
    }

    @JvmStatic
    override fun create(viewModelContext: ViewModelContext, state: SearchLocalState): SearchLocalViewModel {
      // The inject delegates resolve from the activity's Koin container when first read, which is
      // the constructor call below.
      val localVideoStore by viewModelContext.activity.inject<LocalVideoScanner>()
      val videoPlayerRequestManager by viewModelContext.activity.inject<PlayerLauncher>()
      return SearchLocalViewModel(state, localVideoStore, videoPlayerRequestManager)
    }
  }

}

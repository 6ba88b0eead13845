/*
 * Holds the shared search state: histories, query, searchedQuery, loading, message and suggestion
 * visibility. The state changes through setState, using small reducer objects or inline copies.
 * Histories come from repository calls launched in viewModelScope, loaded once at construction and
 * again on each update signal. Submitted and searched queries leave on two shared flows. The MvRx
 * factory builds the view model with use cases resolved from the activity's Koin container.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.domain.usecase.search.AddSearchHistoryUseCase
import app.domain.usecase.search.ClearSearchHistoryUseCase
import app.domain.usecase.search.DeleteSearchHistoryUseCase
import app.domain.usecase.search.ListSearchHistoriesUseCase
import app.domain.usecase.search.ObserveSearchHistoriesUseCase
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import life.dobby.kimchi.feats.search.SearchSharedState
import org.koin.android.ext.android.inject

/**
 * A plain old-state to new-state function, which the reducer objects implement so they can be
 * passed straight to setState.
 */
typealias SearchSharedReducer = (SearchSharedState) -> SearchSharedState

class SearchSharedViewModel(
  initialState: SearchSharedState,
  observeSearchHistoriesUseCase: ObserveSearchHistoriesUseCase,
  val listSearchHistoriesUseCase: ListSearchHistoriesUseCase,
  val addSearchHistoryUseCase: AddSearchHistoryUseCase,
  val deleteSearchHistoryUseCase: DeleteSearchHistoryUseCase,
  val clearSearchHistoryUseCase: ClearSearchHistoryUseCase
) : BaseViewModel<SearchSharedState>(initialState) {
  /**
   * tryEmit never suspends. With one extra slot and DROP_OLDEST, a slow collector sees only the
   * newest pending query. Because replay is zero, a value emitted while nothing collects is lost.
   */
  val searchChannel =
    MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  /**
   * Carries raw submissions from submitQuery, apart from searchChannel, with the same drop-oldest
   * buffering.
   */
  val queryChannel =
    MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  /**
   * inject returns lazy delegates, so each use case is resolved when it is read as a constructor
   * argument.
   */
  companion object : MvRxViewModelFactory<SearchSharedViewModel, SearchSharedState> {
    @JvmStatic
    override fun create(
      viewModelContext: ViewModelContext,
      state: SearchSharedState
    ): SearchSharedViewModel {
      val activity = viewModelContext.activity
      val observeSearchHistoriesUseCase by activity.inject<ObserveSearchHistoriesUseCase>()
      val listSearchHistoriesUseCase by activity.inject<ListSearchHistoriesUseCase>()
      val addSearchHistoryUseCase by activity.inject<AddSearchHistoryUseCase>()
      val deleteSearchHistoryUseCase by
        activity.inject<DeleteSearchHistoryUseCase>()

      val clearSearchHistoryUseCase by
        activity.inject<ClearSearchHistoryUseCase>()

      return SearchSharedViewModel(
        state, observeSearchHistoriesUseCase,
        listSearchHistoriesUseCase,
        addSearchHistoryUseCase,
        deleteSearchHistoryUseCase,
        clearSearchHistoryUseCase
      )
    }
  }

  /**
   * disposeOnClear ends the update subscription when the view model is cleared. The separate
   * launch below fills histories even if no update is ever signaled.
   */
  init {
    // Reload the histories whenever the stored search histories change
    observeSearchHistoriesUseCase.repository.observeUpdates().subscribe {
      // Each signal triggers a fresh listHistories call instead of using any payload from the
      // signal.
      viewModelScope.launch {
        val searchHistories = listSearchHistoriesUseCase.repository.listHistories()
        setState { copy(histories = searchHistories) }
      }
    }.disposeOnClear()

    viewModelScope.launch {
      val searchHistories = listSearchHistoriesUseCase.repository.listHistories()
      setState { copy(histories = searchHistories) }
    }
  }

  fun submitQuery(query: String) {
    // The result is ignored because drop-oldest buffering always accepts the value.
    queryChannel.tryEmit(query)
  }

  fun deleteHistory(query: String) {
    // Only the repository changes here; histories in state change only on a later reload.
    viewModelScope.launch {
      deleteSearchHistoryUseCase.repository.deleteHistory(query)
    }
  }

  fun clearHistories() {
    // Launched in viewModelScope, so it is cancelled if the view model is cleared first.
    viewModelScope.launch { ClearHistoryCoroutine(this@SearchSharedViewModel)() }
  }

  /**
   * These setters replace only their named field and emit on neither flow, so searchedQuery stays
   * as it was.
   */
  fun setQuery(query: String) = setState(SetQueryReducer(query))

  fun clearQuery() = setState(ClearQueryReducer)

  fun setLoading(loading: Boolean) = setState(SetLoadingReducer2(loading))

  fun setShowSuggestions(show: Boolean) = setState { copy(showSuggestions = show) }

  /**
   * Runs a submitted query: marks it searched (which hides the suggestions), stores it in the
   * search history and hands it to the pages through [searchChannel].
   */
  fun search(query: String) {
    // State keeps the raw text while history stores it trimmed: "  cats " becomes "  cats " here
    // and "cats" in history.
    setState { copy(query = query, searchedQuery = query, showSuggestions = false) }
    viewModelScope.launch { AddSearchHistoryCoroutine(this@SearchSharedViewModel, query)() }
    // Emitted without waiting for the history write launched above.
    searchChannel.tryEmit(query)
  }
}

/*
 * Holds the browser screen's state and turns UI calls into reducers passed to setState, each
 * replacing one BrowserState field. Typed text goes into the autocomplete's queries channel and
 * comes back through its suggestions flow, which the init block collects into the suggestions
 * field for the model's lifetime. The companion factory builds the model from the navigation URL
 * and from dependencies resolved through Koin on the activity.
 */
package app.browser.actions

import androidx.lifecycle.viewModelScope
import app.autocomplete.GoogleAutocomplete
import app.base.BaseViewModel
import app.player.launch.PlayerLauncher
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import life.dobby.kimchi.feats.browser.BrowserFragment
import life.dobby.kimchi.feats.browser.BrowserState

class BrowserViewModel(
    initialState: BrowserState,
    private val autocomplete: GoogleAutocomplete,
    val videoPlayerRequestManager: PlayerLauncher
) : BaseViewModel<BrowserState>(initialState) {

    init {
        viewModelScope.launch {
            // Each emitted list replaces the stored suggestions whole, so an empty list clears
            // them just as clearSuggestions does.
            autocomplete.suggestions.collect { suggestions ->
                setState(SetSearchResults(suggestions))
            }
        }
    }

    fun setProgress(progress: Int) = setState(SetBrowserCount(progress))

    fun setLoading(loading: Boolean) = setState(SetBrowserThirdFlag(loading))

    fun setRefreshing(refreshing: Boolean) = setState(SetBrowserFifthFlag(refreshing))

    fun setUrl(url: String) = setState(SetBrowserUrl(url))

    fun setEditingUrl(editing: Boolean) = setState(SetBrowserFirstFlag(editing))

    fun clearSuggestions() = setState(ClearSearchResults)

    /** Asks for web suggestions for the typed text; only the latest pending text is kept. */
    fun requestSuggestions(text: String) {
        // Trimmed before sending, so " cats " and "cats" reach the autocomplete as the same query.
        autocomplete.queries.trySend(text.trim())
    }

    override fun onCleared() {
        super.onCleared()
        // The collector ends with viewModelScope, but the autocomplete's own scope is cancelled
        // here so its work stops with the model.
        autocomplete.scope.cancel()
    }

    companion object
        : MvRxViewModelFactory<BrowserViewModel, BrowserState> {
        override fun initialState(viewModelContext: ViewModelContext): BrowserState? = null

        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: BrowserState
        ): BrowserViewModel {
            val activity = viewModelContext.activity
            // Fails with ClassCastException unless the fragment was opened with
            // BrowserFragment.Arguments.
            val navArgs = viewModelContext.args as BrowserFragment.Arguments
            val autocompleteLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveAutocompleteLazy(activity))
            val videoPlayerRequestManagerLazy =
                lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveVideoRequestManagerLazy(activity))
            return BrowserViewModel(
                state.copy(currentUrl = navArgs.url),
                autocompleteLazy.value,
                videoPlayerRequestManagerLazy.value
            )
        }
    }
}

package app.autocomplete

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The query loop of [owner]: each query taken from its queries channel becomes a suggestion list
 * on its suggestions flow, an empty one for a blank query. A failed request is logged and emits
 * nothing, so the loop (and the scope) survive a missing network.
 */
class AutocompleteCoroutine(private val owner: GoogleAutocomplete) {

    fun launchIn(scope: CoroutineScope): Job = scope.launch {
        for (query in owner.queries) {
            val suggestions = if (query.isBlank()) {
                emptyList()
            } else {
                try {
                    fetchSuggestions(query)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.w(e, "Failed to fetch suggestions")
                    continue
                }
            }
            owner.suggestions.emit(suggestions)
        }
    }

    /** Runs the blocking request of [SuggestionFetcher] on the calling (IO) thread. */
    @Suppress("UNCHECKED_CAST")
    private fun fetchSuggestions(query: String): List<String> =
        SuggestionFetcher(owner, query, null).invokeSuspend(Unit) as List<String>
}

/*
 * Shows a list that switches on the shared query: a blank query lists past queries with a
 * clear-all entry, and any other query lists local videos from the fragment's own view model.
 * Query text flows from the activity-scoped shared view model into the fragment view model through
 * a subscription made in onCreate. A build listener, added in onViewCreated and removed in
 * onDestroyView, scrolls to the top after each rebuild except the first. invalidate shows a prompt
 * when a finished search found nothing.
 */
package life.dobby.kimchi.feats.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.epoxy.models.clearSearchHistory
import app.epoxy.models.localVideoListItem
import app.epoxy.models.searchHistory
import app.search.LocalSearchLaunchAction
import app.search.LocalSearchVideoSelected
import app.search.SearchLocalViewModel
import app.search.SearchSharedViewModel
import app.ui.binding.ListContainerBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import life.dobby.kimchi.shared.core.KimchiEpoxyMvRxFragment
import life.dobby.kimchi.shared.core.simpleController

class SearchLocalFragment : KimchiEpoxyMvRxFragment<ListContainerBinding>() {

    /**
     * Set in onViewCreated and cleared by the listener, so only the first build after the view is
     * created keeps its scroll position.
     */
    private var skipNextScroll: Boolean = false

    val viewModel: SearchLocalViewModel by fragmentViewModel()

    val sharedViewModel: SearchSharedViewModel by activityViewModel()

    // Scrolls back to the top after each rebuild, except the first one after the view is created.
    private val modelBuildListener: OnModelBuildFinishedListener = OnModelBuildFinishedListener {
        if (skipNextScroll) {
            skipNextScroll = false
        } else {
            recyclerView?.scrollToPosition(DEFAULT_INDEX)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ListContainerBinding.inflate(inflater, container, false)

    override fun createController(): EpoxyController = simpleController(
        viewModel,
        sharedViewModel,
    ) { state, sharedState ->
        val query = sharedState.query
        // A whitespace-only query such as "  " counts as empty and shows history instead of
        // results.
        if (query.trim().isEmpty()) {
            // uniqueHistories has no duplicates, so each "history_$history" id is unique in the
            // build, as Epoxy needs.
            sharedState.uniqueHistories.forEachIndexed { _, history ->
                searchHistory {
                    id("history_$history")
                    title(history)
                    // Both callbacks hand this entry's text to the shared view model.
                    onClick { _ -> sharedViewModel.submitQuery(history) }
                    onDeleteClick { _ -> sharedViewModel.deleteHistory(history) }
                }
            }

            // The clear entry appears only when at least one history entry exists.
            if (sharedState.uniqueHistories.isNotEmpty()) {
                clearSearchHistory {
                    id("clearSearchHistory")
                    // Asks first; the confirmed action clears the whole history.
                    onClick(LocalSearchLaunchAction(this@SearchLocalFragment))
                }
            }
        } else {
            state.videos.forEach {
                localVideoListItem {
                    id(it.id)
                    video(it)
                    // Plays it and hides the keyboard.
                    onClick(LocalSearchVideoSelected(it, this@SearchLocalFragment, this@simpleController))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly with a fixed key delivers each query value once, not again when the lifecycle
        // restarts, so a search is not repeated.
        sharedViewModel.selectSubscribe(
            this,
            SearchSharedState::query,
            UniqueOnly("searchLocalQuery")
        ) { query ->
            // Stores the query, then (after that pending setState) runs the search for it.
            viewModel.setQuery(query)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated adds the listener each time the view is made, so it must be removed here
        // to avoid stacking copies.
        epoxyController.removeModelBuildListener(modelBuildListener)
    }

    override fun invalidate() = withState(viewModel) { state ->
        super.invalidate()
        // Example: query "cat", isSearching false, no videos, so the prompt shows; a null or blank
        // query, or a running search, hides it.
        val shouldShowError = !state.query.isNullOrBlank() && !state.isSearching && state.videos.isEmpty()

        // invalidate can run after the view is gone; there is nothing to show then.
        _binding?.permissionPrompt?.root?.isVisible = shouldShowError
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        skipNextScroll = true
        recyclerView?.itemAnimator = null
        epoxyController.addModelBuildListener(modelBuildListener)
    }

    companion object {
        /**
         * Row the list returns to after each rebuild, the first one.
         */
        const val DEFAULT_INDEX = 0
    }
}

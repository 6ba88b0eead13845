/*
 * Shows a search screen that switches between a list and an embedded YouTube mobile web page of
 * results. When the trimmed query is blank, the list shows search history; otherwise it shows
 * suggestions. Typed queries flow from the activity-scoped shared view model into the fragment
 * view model's autocomplete channel. Submitted searches arrive through searchChannel and load a
 * results URL. The web view is built once in onCreate and outlives the view hierarchy: it is
 * attached in onViewCreated, detached in onDestroyView and destroyed in onDestroy, while loading
 * and refreshing flags decide which of its containers is visible.
 */
package life.dobby.kimchi.feats.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import android.net.Uri
import app.epoxy.models.clearSearchHistory
import app.epoxy.models.searchHistory
import app.epoxy.models.searchSuggestion
import app.search.SearchSharedViewModel
import app.search.SearchWebViewModel
import app.search.WebSearchLaunchAction
import app.remoteconfig.AnalyticsConfig
import app.remoteconfig.BackPressListener
import app.ui.binding.RefreshListBinding
import app.url.UrlUtils
import app.share.YouTubeWebView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.shared.core.KimchiEpoxyMvRxFragment
import life.dobby.kimchi.shared.core.hideKeyboard
import life.dobby.kimchi.shared.core.simpleController

class SearchWebFragment : KimchiEpoxyMvRxFragment<RefreshListBinding>(), YouTubeWebView.WebViewListener, BackPressListener {
    private val searchViewModel: SearchWebViewModel by fragmentViewModel()
    val sharedViewModel: SearchSharedViewModel by activityViewModel()
    /**
     * Created in onCreate rather than with the view, so the loaded page and its back history
     * survive view recreation.
     */
    private lateinit var webView: YouTubeWebView

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    /**
     * A query of "  " trims to empty and shows history. Any non-blank text shows the suggestions
     * held in the fragment state instead.
     */
    override fun createController() = simpleController(searchViewModel, sharedViewModel) { state, sharedState ->
        val query = sharedState.query.trim()
        if (query.isEmpty()) {
            sharedState.uniqueHistories.forEachIndexed { _, search ->
                searchHistory {
                    id("history_$search")
                    title(search)
                    onClick { sharedViewModel.submitQuery(search) }
                    onDeleteClick { sharedViewModel.deleteHistory(search) }
                }
            }

            // The clear button appears only when at least one history entry exists.
            if (sharedState.uniqueHistories.isNotEmpty()) {
                clearSearchHistory {
                    id("clearSearchHistory")
                    // Asks first; the confirmed action clears the whole history.
                    onClick(WebSearchLaunchAction(this@SearchWebFragment))
                }
            }
        } else {
            state.searchSuggestions.forEach {
                searchSuggestion {
                    id(it)
                    title(it)
                    onClick { _ -> sharedViewModel.submitQuery(it) }
                }
            }
        }
    }

    // Jumps back to the top of the list whenever the models are rebuilt
    private val modelBuildListener = OnModelBuildFinishedListener {
        recyclerView?.scrollToPosition(DEFAULT_INDEX)
    }

    private fun loadSearchUrl(query: String) {
        // The query is URL-encoded, so "&", "#" or "+" in it stay part of the search.
        val searchUrl = "https://m.youtube.com/results?search_query=${Uri.encode(query)}"
        webView.loadUrlClearingHistory(searchUrl)
        webView.scrollY = 0
        // loadSearchUrl can run from onCreate before any view exists; then it loads the page but
        // skips focusing and hiding the keyboard.
        if (view != null) {
            webView.requestFocus()
            (activity ?: return).hideKeyboard()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView = YouTubeWebView(requireContext())
        webView.apply {
            listener = this@SearchWebFragment
            isFocusable = true
            isFocusableInTouchMode = true
            viewPager2SupportEnabled = true
            hideYouTubeUi = true
        }

        // Each distinct query change is forwarded trimmed. trySend does not suspend, so a send the
        // channel cannot accept is dropped rather than blocking.
        sharedViewModel.selectSubscribe(SearchSharedState::query, UniqueOnly("searchWebQuery")) { query ->
            searchViewModel.autocomplete.queries.trySend(query.trim())
        }

        // A recreated fragment gets a fresh web view, so the last searched query is reloaded when
        // results, not suggestions, were on screen.
        val searchedQuery = withState(sharedViewModel) { it.searchedQuery }
        if (withState(sharedViewModel) { !it.showSuggestions && it.searchedOnce } && searchedQuery != null) {
            loadSearchUrl(searchedQuery)
        }
    }

    override fun onPlaylistRequested(listId: String, videoId: String, index: Int) {
        searchViewModel.videoPlayerRequestManager.openYouTubePlaylist(listId, videoId, index)
    }

    override fun onVideoRequested(videoId: String, seconds: Int?) {
        if (AnalyticsConfig.enabled) {
            AnalyticsConfig.firebaseAnalytics?.logEvent("search_video_open", null)
        }
        searchViewModel.videoPlayerRequestManager.openYouTubeVideo(videoId)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.apply {
            // The page is paused before the web view is destroyed.
            onPause()
            destroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (webView.parent as? ViewGroup)?.removeView(webView)
        // The controller can outlive the view, so the listener added in onViewCreated is removed
        // here to avoid duplicates.
        epoxyController.removeModelBuildListener(modelBuildListener)
    }

    override fun onPageStarted() {
        searchViewModel.setLoading(true)
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        // Non-YouTube links open in the external browser and return true so the web view does not
        // load them; YouTube links return false and load in place.
        if (!UrlUtils.isYouTubeUrl(url)) {
            (activity as? MainActivity)?.openBrowser(url)
            return true
        }
        return false
    }

    override fun onPageFinished() {
        searchViewModel.setLoading(false)
        searchViewModel.setRefreshing(false)
        _binding?.refreshLayout?.isRefreshing = false
    }

    override fun onBackPressed(): Boolean {
        // Back steps through web history first; false lets the host handle the press once there is
        // nothing to go back to.
        if (isAdded && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    override fun invalidate() = withState(searchViewModel, sharedViewModel) { viewModel, sharedState ->
        super.invalidate()
        val showSuggestions = sharedState.showSuggestions
        // Example: searchedOnce true, showSuggestions false, isLoading true, isRefreshing false
        // hides the list and refresh layout and shows the progress bar. During a pull refresh both
        // flags are true, so the refresh layout stays visible with its own spinner.
        val visible = showSuggestions || !sharedState.searchedOnce
        recyclerView?.isVisible = visible
        // Web callbacks can invalidate after the view is gone.
        val binding = _binding ?: return@withState
        binding.refreshLayout.isVisible = !visible && (!viewModel.isLoading || viewModel.isRefreshing)
        binding.progressBar.isVisible = !visible && viewModel.isLoading && !viewModel.isRefreshing
    }

    override fun onUrlChanged(url: String) = Unit

    override fun onReachedTopChanged(topSwipe: Boolean) {
        _binding?.refreshLayout?.isEnabled = topSwipe
    }

    override fun onProgressChanged(progress: Int) {}

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Re-runs invalidate so visibility matches state on return; the web view is resumed here
        // as well as in onResume.
        postInvalidate()
        webView.onResume()
    }

    override fun onStop() {
        super.onStop()
        webView.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops item animations so rebuilt models replace rows without animating.
        binding.recyclerView.itemAnimator = null
        epoxyController.addModelBuildListener(modelBuildListener)
        // The web view fills the emptyState container, which sits beneath the list.
        binding.emptyState.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        binding.refreshLayout.apply {
            setOnRefreshListener {
                // Reload starts the page again; onPageFinished clears the refreshing flag and the
                // spinner.
                webView.reload()
                searchViewModel.setRefreshing(true)
            }
            // Pull-to-refresh is enabled only while the page was last at the top;
            // onReachedTopChanged keeps this in step afterwards.
            isEnabled = webView.lastReachedToTop
        }

        // Collection is tied to the view lifecycle, so submitted searches are loaded only while
        // the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.searchChannel.collect { loadSearchUrl(it) }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}

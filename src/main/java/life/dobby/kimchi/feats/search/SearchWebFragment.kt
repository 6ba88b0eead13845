package life.dobby.kimchi.feats.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.core.common.databinding.FragmentSearchWebBinding
import app.search.SearchSharedViewModel
import app.search.SearchWebViewModel
import app.core.common.model.clearSearchHistory
import app.core.common.model.searchHistory
import app.core.common.model.searchSuggestion
import app.remoteconfig.AnalyticsConfig
import app.remoteconfig.BackPressListener
import app.core.common.shared.hideKeyboard
import app.core.common.shared.setVisible
import app.core.common.shared.simpleController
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

class SearchWebFragment : KimchiEpoxyMvRxFragment(), YouTubeWebView.WebViewListener, BackPressListener {
    private val searchViewModel: SearchWebViewModel by fragmentViewModel()
    private val sharedViewModel: SearchSharedViewModel by activityViewModel()
    private lateinit var webView: YouTubeWebView

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchWebBinding {
        return FragmentSearchWebBinding.inflate(inflater, container, false)
    }

    override fun createController() = simpleController(searchViewModel, sharedViewModel) { state, sharedState ->
        val query = sharedState.query.trim()
        if (query.isEmpty()) {
            sharedState.uniqueHistories.forEachIndexed { _, search ->
                searchHistory {
                    // The prefix keeps a history entry's id from clashing with the fixed
                    // "clearSearchHistory" id.
                    id("history_$search")
                    title(search)
                    onClick { sharedViewModel.search(search) }
                    onDeleteClick { sharedViewModel.deleteHistory(search) }
                }
            }

            if (sharedState.uniqueHistories.isNotEmpty()) {
                clearSearchHistory {
                    id("clearSearchHistory")
                    onClick { sharedViewModel.clearHistories() }
                }
            }
        } else {
            state.searchSuggestions.forEach {
                searchSuggestion {
                    id(it)
                    title(it)
                    onClick { _ -> sharedViewModel.search(it) }
                }
            }
        }
    }

    // Jumps back to the top of the list whenever the models are rebuilt
    private val modelBuildListener = OnModelBuildFinishedListener {
        recyclerView?.m0(DEFAULT_INDEX)
    }

    private fun loadSearchUrl(query: String) {
        val searchUrl = "https://m.youtube.com/results?search_query=$query"
        webView.loadUrlClearingHistory(searchUrl)
        webView.scrollY = 0
        // Before onViewCreated (the call from onCreate) there is no view, so the URL still loads
        // but focus and keyboard are left alone.
        if (view != null) {
            webView.requestFocus()
            hideKeyboard(activity ?: return)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView = YouTubeWebView(requireContext())
        webView.apply {
            setListener(this@SearchWebFragment)
            isFocusable = true
            isFocusableInTouchMode = true
            setViewPager2SupportEnabled(true)
            setHideYouTubeUi(true)
        }

        // The subscription id keeps a query from being delivered again after recreation; it is
        // trimmed like the query the controller checks.
        selectSubscribe(sharedViewModel, SearchSharedState::query, UniqueOnly("searchWebQuery")) { query ->
            searchViewModel.suggestionRepository.queries.offer(query.trim())
        }

        // Reloads the last results page when the fragment is recreated after a search whose
        // results were showing.
        val searchedQuery = withState(sharedViewModel) { it.searchedQuery }
        if (withState(sharedViewModel) { !it.showSuggestions && it.searchedOnce } && searchedQuery != null) {
            loadSearchUrl(searchedQuery)
        }
    }

    override fun onPlaylistRequested(listId: String, videoId: String, index: Int) {
        searchViewModel.videoLauncher.openPlaylist(listId, videoId, index)
    }

    override fun onVideoRequested(videoId: String, time: Int?) {
        if (AnalyticsConfig.enabled) {
            AnalyticsConfig.firebaseAnalytics?.logEvent("search_video_open", null)
        }
        searchViewModel.videoLauncher.openVideo(videoId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pause before destroy so playback and timers stop first.
        webView.apply {
            onPause()
            destroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (webView.parent as? ViewGroup)?.removeView(webView)
        // Pairs with the registration in onViewCreated so a recreated view does not stack a second
        // listener.
        epoxyController.removeModelBuildListener(modelBuildListener)
    }

    override fun onPageStarted() {
        searchViewModel.setLoading(true)
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        if (!UrlUtils.isYouTubeUrl(url)) {
            (activity as? MainActivity)?.openBrowser(url)
            // True stops the WebView from loading the URL itself; non-YouTube links go to the
            // activity's browser instead.
            return true
        }
        return false
    }

    override fun onPageFinished() {
        searchViewModel.setLoading(false)
        searchViewModel.setRefreshing(false)
        (binding as FragmentSearchWebBinding?)?.refreshLayout?.isRefreshing = false
    }

    override fun onBackPressed(): Boolean {
        if (S() && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    override fun invalidate() = withState(searchViewModel, sharedViewModel) { viewModel, sharedState ->
        super.invalidate()
        val showSuggestions = sharedState.showSuggestions
        // The list covers the page until a first search is made, and again whenever suggestions
        // are shown.
        val visible = showSuggestions || !sharedState.searchedOnce
        recyclerView?.setVisible(visible)
        (binding!! as FragmentSearchWebBinding).refreshLayout.isVisible = !visible && !viewModel.isLoading
        (binding!! as FragmentSearchWebBinding).loaderView.isVisible = !visible && viewModel.isLoading && !viewModel.isRefreshing
    }

    override fun onUrlChanged(url: String) = Unit

    override fun onPlaylistChanged(reached: Boolean) {
        (binding as FragmentSearchWebBinding?)?.refreshLayout?.isEnabled = reached
    }

    override fun onProgressChanged(progress: Int) {}

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onStart() {
        super.onStart()
        postInvalidate()
        webView.onResume()
    }

    override fun onStop() {
        super.onStop()
        webView.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as FragmentSearchWebBinding).recyclerView.itemAnimator = null
        epoxyController.addModelBuildListener(modelBuildListener)
        (binding!! as FragmentSearchWebBinding).webviewContainer.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        (binding!! as FragmentSearchWebBinding).refreshLayout.apply {
            setOnRefreshListener {
                webView.reload()
                searchViewModel.setRefreshing(true)
            }
            // Pull-to-refresh is enabled only while the page was last at the top;
            // onPlaylistChanged keeps this in step afterwards.
            isEnabled = webView.lastReachedToTop
        }

        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.searchChannel.collect { loadSearchUrl(it) }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}

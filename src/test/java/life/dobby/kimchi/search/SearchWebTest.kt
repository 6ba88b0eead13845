/*
 * Tests the search screen's YouTube page against a MockWebServer for suggestions and a shadowed
 * web view that only records what it is asked to load. openWebPage opens search, selects the
 * second tab and fills the lateinit fields, so each test calls it first. The tests cover
 * suggestions, results URLs and their encoding, JS bridge calls, off-site links, and how Back
 * unwinds page, field and screen.
 */
package life.dobby.kimchi.search

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.autocomplete.GoogleAutocomplete
import app.epoxy.models.SearchSuggestionView
import app.share.YouTubeWebView
import com.google.android.material.tabs.TabLayout
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.browser.BrowserFragment
import life.dobby.kimchi.feats.home.HomeFragment
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.feats.search.SearchFragment
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject
import life.dobby.kimchi.testing.descendants
import life.dobby.kimchi.testing.endMain
import life.dobby.kimchi.testing.startMain
import life.dobby.kimchi.testing.waitFor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import com.airbnb.mvrx.withState
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search screen's YouTube page, with a local server answering the suggestion requests. */
@RunWith(RobolectricTestRunner::class)
class SearchWebTest {
    /**
     * The server starts and the endpoint is redirected while the test instance is built, before
     * any test opens the screen.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() { // two suggestions for the query q: "q videos", "q music"
            override fun dispatch(request: RecordedRequest): MockResponse {
                val q = request.requestUrl!!.queryParameter("q")
                // The body echoes the query first and lists the suggestions second; for "cat" it
                // reads ["cat",["cat videos","cat music"]].
                return MockResponse().setBody(JSONArray(listOf(q, listOf("$q videos", "$q music"))).toString())
            }
        }
        start()
        GoogleAutocomplete.endpointUrl = url("/complete/search").toString()
    }

    /**
     * The endpoint is a shared setting, so it goes back to the default before the server shuts
     * down and the activity ends.
     */
    @After fun stop() {
        GoogleAutocomplete.endpointUrl = GoogleAutocomplete.DEFAULT_ENDPOINT
        server.shutdown()
        endMain()
    }

    private lateinit var main: MainActivity
    private lateinit var field: SearchView
    private lateinit var web: YouTubeWebView

    private fun openWebPage() {
        main = startMain()
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        waitFor { (main.navigationController.currentFragment as? SearchFragment)?.isResumed == true }
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor { main.window.decorView.descendants().any { it is YouTubeWebView } }
        field = main.findViewById(R.id.search_view)
        web = main.window.decorView.descendants().filterIsInstance<YouTubeWebView>().single()
        shadowOf(web).performSuccessfulPageLoadClientCallbacks() // each load starts and finishes as in a browser
    }

    private fun suggestions() = main.window.decorView.descendants().filterIsInstance<SearchSuggestionView>()
        .filter { it.isShown }.toList()

    /** Calls the page's JS bridge the way the injected script does. */
    private fun bridge(method: String, vararg args: Any) {
        // Reflection picks the one public method with that name, so an overload or a missing
        // method fails the test. Idling the main looper lets work the bridge posts run before the
        // next check.
        val bridge = shadowOf(web).getJavascriptInterface("___BaroWebViewJsBridge___")
        bridge.javaClass.methods.single { it.name == method }.invoke(bridge, *args)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun suggestsSearchesYouTubeAndOpensWhatThePageReports() {
        openWebPage()
        field.setQuery("cat", false)
        waitFor { suggestions().map { it.title } == listOf("cat videos", "cat music") }
        // takeRequest returns the first recorded request, and its path pins the client, ds and q
        // parameters.
        assertEquals("/complete/search?client=firefox&ds=yt&q=cat", server.takeRequest().path)

        suggestions()[0].findViewById<View>(R.id.view_container).performClick()
        waitFor { shadowOf(web).lastLoadedUrl == "https://m.youtube.com/results?search_query=cat%20videos" && web.isShown }
        // Pulled to refresh: the page stays while it loads again.
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh listener is fired through its private field instead of a swipe, and then a
        // page start is reported; the web view must stay shown throughout.
        web.webViewClient.onPageStarted(web, web.url, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(web.isShown)

        // The video bridge call starts the player with that id; the playlist call carries the list
        // id, video id and index together.
        bridge("dispatchYouTubeVideoLoad", "abc123", 0)
        var request = shadowOf(main).nextStartedActivity.getParcelableExtra<PlayerRequestObject>("requestObject")!!
        assertEquals("abc123", request.ytVideo.videoId)
        bridge("dispatchYouTubePlaylistLoad", "PL1", "v1", 2)
        request = shadowOf(main).nextStartedActivity.getParcelableExtra("requestObject")!!
        assertEquals(listOf("PL1", "v1", 2), request.ytPlaylist.run { listOf(listId, videoId, index) })

        bridge("shareUrl", "https://youtu.be/abc123")
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://youtu.be/abc123", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // A non-YouTube link is taken over and opened in the browser screen; single() requires
        // that only the browser's web view is left in the tree.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "https://example.com/page"))
        waitFor { main.navigationController.currentFragment is BrowserFragment }
        assertEquals("https://example.com/page", shadowOf(main.window.decorView.descendants().filterIsInstance<YouTubeWebView>().single()).lastLoadedUrl)
    }

    @Test fun theQueryIsUrlEncodedInTheResultsUrl() {
        openWebPage()
        // Each query is checked by decoding the loaded URL. A raw "&" would split the parameter
        // and "#" would start a fragment. Since Uri decodes "+" as a space, "1+1=2" reads back
        // whole only when the plus is percent-encoded.
        for (query in listOf("cats & dogs", "#1 hits", "1+1=2", "100% ü/ß?")) {
            field.setQuery(query, true)
            waitFor { shadowOf(web).lastLoadedUrl?.startsWith("https://m.youtube.com/results?") == true &&
                Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("search_query") == query }
        }
    }

    @Test fun backWalksThePageThenLeavesTheFieldThenTheScreen() {
        openWebPage()
        field.setQuery("cat", true)
        // The wait also needs clearHistory, since it would otherwise wipe the entries pushed
        // below.
        waitFor { shadowOf(web).lastLoadedUrl?.contains("search_query=cat") == true && shadowOf(web).wasClearHistoryCalled() }
        // the results, then a video page opened from them (the shadow's history restarts with each clearHistory)
        shadowOf(web).pushEntryToHistory(shadowOf(web).lastLoadedUrl)
        shadowOf(web).pushEntryToHistory("https://m.youtube.com/watch?v=abc123")
        field.requestFocus()
        val search = main.navigationController.currentFragment as SearchFragment
        // Focus and the view model's showSuggestions state must both be set before Back is tested.
        waitFor { field.hasFocus() && withState(search.searchViewModel) { it.showSuggestions } }

        // With two history entries, the first Back goes back in the page and leaves the field
        // focused. The second only drops focus, since the page has nothing left to go back to. The
        // third leaves for the home tab.
        main.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertTrue(field.hasFocus())
        main.onBackPressed()
        waitFor { !field.hasFocus() }
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertTrue(main.navigationController.currentFragment is SearchFragment)
        main.onBackPressed()
        waitFor { main.navigationController.currentFragment is HomeFragment }
    }
}

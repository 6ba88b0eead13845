/*
 * Walks the browser screen inside a started MainActivity. A MockWebServer replaces the
 * autocomplete endpoint and echoes each query as a two-item suggestion list. start() opens the
 * browser tab, dismisses the welcome dialog and makes the shadow WebView run page-load callbacks.
 * The tests then drive the address bar, the suggestions, the page's JavaScript bridge, the
 * overflow menu and the back button. Results are read from the shadow WebView's last loaded URL
 * and history, and from the activities MainActivity starts.
 */
package life.dobby.kimchi.browser

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.autocomplete.GoogleAutocomplete
import app.epoxy.models.SearchSuggestionView
import app.share.YouTubeWebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.browser.BrowserFragment
import life.dobby.kimchi.feats.home.HomeFragment
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.testing.descendants
import life.dobby.kimchi.testing.endMain
import life.dobby.kimchi.testing.startMain
import life.dobby.kimchi.testing.waitFor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The in-app browser from the bottom navigation, with a local server answering the suggestion requests. */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    /**
     * A new server starts with each test instance, before the test body runs, so the endpoint
     * already points at it for the first request.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val q = request.requestUrl!!.queryParameter("q")
                // The body is the query followed by its suggestion list; for example, q=kit gives
                // ["kit",["kit videos","example.com"]].
                return MockResponse().setBody(JSONArray(listOf(q, listOf("$q videos", "example.com"))).toString())
            }
        }
        start()
        // endpointUrl is set on GoogleAutocomplete itself, not on an instance, so it stays changed
        // until stop() restores the default.
        GoogleAutocomplete.endpointUrl = url("/complete/search").toString()
    }

    @After fun stop() {
        GoogleAutocomplete.endpointUrl = GoogleAutocomplete.DEFAULT_ENDPOINT
        server.shutdown()
        endMain()
    }

    private lateinit var main: MainActivity
    private lateinit var browser: BrowserFragment
    private lateinit var web: YouTubeWebView
    private lateinit var input: EditText

    private fun openBrowser() {
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_browser
        // The fields below are read only after waitFor sees a resumed BrowserFragment as the
        // current fragment.
        waitFor { (main.navigationController.currentFragment as? BrowserFragment)?.isResumed == true }
        browser = main.navigationController.currentFragment as BrowserFragment
        web = browser.webView
        input = main.findViewById(R.id.url_input_view)
    }

    private fun start() {
        main = startMain()
        openBrowser()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The latest dialog on first opening is the welcome dialog; the first test confirms
        // through browserWelcomeDialogDismissed that its positive button dismissed it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
        shadowOf(web).performSuccessfulPageLoadClientCallbacks() // each load starts and finishes as in a browser
    }

    private fun type(text: String) {
        main.findViewById<View>(R.id.url_container).performClick() // tap the address bar to edit it
        input.setText(text)
    }

    @Test fun browsesFromTheBottomNavigation() {
        start()
        assertEquals("https://m.youtube.com/", shadowOf(web).lastLoadedUrl)
        assertTrue(GlobalContext.get().get<SharedPref>().browserWelcomeDialogDismissed)

        type("kit") // typed text gives web suggestions; one searches Google
        fun suggestions() = main.window.decorView.descendants().filterIsInstance<SearchSuggestionView>().filter { it.isShown }.toList()
        // Both suggestions come straight from the mock server's echo of "kit".
        waitFor { suggestions().map { it.title } == listOf("kit videos", "example.com") }
        // The request carries client=firefox and the typed text as q.
        assertEquals("/complete/search?client=firefox&q=kit", server.takeRequest().path)
        suggestions()[0].findViewById<View>(R.id.view_container).performClick()
        // Picking the plain-text suggestion searches Google with its words form-encoded, so "kit
        // videos" becomes q=kit+videos.
        waitFor { shadowOf(web).lastLoadedUrl == "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=kit+videos" }

        type("m.youtube.com/watch?v=abc123")
        input.onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://m.youtube.com/watch?v=abc123", shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("___BaroWebViewJsBridge___") // the page reports its video
        // The bridge's type is not referenced here, so its method is found by name through
        // reflection. single() fails if that name is missing or overloaded.
        bridge.javaClass.methods.single { it.name == "dispatchYouTubeVideoLoad" }.invoke(bridge, "abc123", 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The reported id reaches MainActivity, which starts an activity carrying a
        // PlayerRequestObject with that video id.
        assertEquals("abc123", shadowOf(main).nextStartedActivity.getParcelableExtra<PlayerRequestObject>("requestObject")!!.ytVideo.videoId)

        shadowOf(web).pushEntryToHistory("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=kit+videos") // the shadow
        shadowOf(web).pushEntryToHistory("http://m.youtube.com/watch?v=abc123") // keeps no history of its own loads
        main.findViewById<View>(R.id.more_button).performClick() // the menu follows the page's history
        val menu = browser.menu!!.menu
        // With two history entries and the second one current, back is enabled and forward is not.
        assertEquals(listOf(true, false), listOf(R.id.action_go_back, R.id.action_go_forward).map { menu.findItem(it).isEnabled })
        menu.performIdentifierAction(R.id.action_go_back, 0)
        main.findViewById<View>(R.id.more_button).performClick()
        // After going back one entry, the first entry is current and the two states swap.
        assertEquals(listOf(false, true), listOf(R.id.action_go_back, R.id.action_go_forward).map { menu.findItem(it).isEnabled })
        menu.performIdentifierAction(R.id.action_share, 0)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share wraps, in a chooser, a send intent whose text is the page's current URL.
        assertEquals(web.url, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        main.findViewById<View>(R.id.close_button).performClick()
        waitFor { main.navigationController.currentFragment is HomeFragment }
        openBrowser() // the welcome dialog is remembered
        // Only one dialog shown in the whole test means reopening the browser did not show the
        // welcome dialog again.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test fun theAddressBarLoadsUrlLikeTextAndSearchesTheRest() {
        start()
        val search = "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q="
        for ((typed, loaded) in listOf(
            "cats" to search + "cats",
            "example.org/path" to "http://example.org/path",
            "https://m.youtube.com/watch?v=x" to "https://m.youtube.com/watch?v=x",
            "two words.com" to search + "two+words.com",
            "ftp://files.example.com" to search + "ftp%3A%2F%2Ffiles.example.com",
        )) {
            type(typed)
            input.onEditorAction(EditorInfo.IME_ACTION_GO)
            // The typed text is the failure message, so a failing row names itself.
            assertEquals(typed, loaded, shadowOf(web).lastLoadedUrl)
        }
    }

    @Test fun backLeavesEditingThenWalksThePageThenLeaves() {
        start()
        shadowOf(web).pushEntryToHistory("https://m.youtube.com/")
        shadowOf(web).pushEntryToHistory("https://m.youtube.com/watch?v=abc123")
        type("cats")
        // Tapping the bar gives the field focus; the first back press is made only once it has
        // that focus.
        waitFor { input.hasFocus() }

        main.onBackPressed() // asks the page to take the focus from the field
        // While the field has focus, back neither goes back in the page nor leaves the browser.
        assertEquals(0, shadowOf(web).goBackInvocations)
        assertTrue(main.navigationController.currentFragment is BrowserFragment)
        input.clearFocus() // Robolectric's WebView has no engine and cannot take focus; the page taking it, by hand
        waitFor { !input.hasFocus() }

        main.onBackPressed()
        // With the field unfocused, back goes back once in the page. From the second of two
        // entries, that leaves nothing further back.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(web.canGoBack())
        main.onBackPressed()
        // With no page history left, back leaves the browser for HomeFragment.
        waitFor { main.navigationController.currentFragment is HomeFragment }
    }
}

/*
 * Exposes methods that page JavaScript calls, to send events back to Kotlin and to fetch a
 * Base64-encoded stylesheet. Each JavaScript entry point first checks currentUrl, which the owning
 * view updates on page start and finish, and does nothing for non-YouTube pages. Share, video and
 * playlist events go on to a JsBridgeListener. The stylesheet is encoded at most once and shared
 * through the companion, while fixCssLazy reads a raw script resource once per bridge.
 */
package app.share

import android.content.Context
import android.util.Base64
import android.webkit.JavascriptInterface
import app.url.UrlUtils
import life.dobby.kimchi.R
import java.io.BufferedReader
import java.io.InputStreamReader

internal class YouTubeJsBridge(context: Context, private val listener: JsBridgeListener) {
    var currentUrl: String? = null
    /**
     * Read on first access of value, so the raw resource is opened at most once per bridge; the
     * view evaluates this text as script.
     */
    val fixCssLazy = lazy { RawResourceReader(context).invoke() }

    /**
     * Returns an empty string for non-YouTube pages, which the injected script treats as nothing
     * to apply.
     */
    @Suppress("unused")
    @JavascriptInterface
    fun getEncodedFixCss() = if (UrlUtils.isYouTubeUrl(currentUrl)) fixCss.value ?: "" else ""

    @Suppress("unused")
    @JavascriptInterface
    fun shareUrl(url: String) {
        if (!UrlUtils.isYouTubeUrl(currentUrl)) return
        listener.onShare(url)
    }

    @Suppress("unused")
    @JavascriptInterface
    fun dispatchYouTubeVideoLoad(videoId: String, time: Int) {
        if (!UrlUtils.isYouTubeUrl(currentUrl)) return
        // A time of zero or below is passed on as null, so 0 becomes null and 42 stays 42.
        listener.onVideoLoad(videoId, time.takeIf { it > 0 })
    }

    @Suppress("unused")
    @JavascriptInterface
    fun dispatchYouTubePlaylistLoad(listId: String, videoId: String, index: Int) {
        if (!UrlUtils.isYouTubeUrl(currentUrl)) return
        // Events with an empty list id are dropped.
        if (listId.isNotEmpty()) {
            listener.onPlaylistLoad(listId, videoId, index)
        }
    }

    private class RawResourceReader(private val context: Context) : () -> String {
        override fun invoke(): String {
            val inputStream = context.resources.openRawResource(R.raw.js_fix)

            try {
                val bufferedReader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
                // Each line is re-added with a newline, so the result always ends in a newline
                // even if the resource does not.
                var line = bufferedReader.readLine()
                return buildString {
                    while (line != null) {
                        appendLine(line)
                        line = bufferedReader.readLine()
                    }
                }
            } catch (e: Exception) {
                // Any read error becomes a RuntimeException without its cause; finally still
                // closes the stream.
                throw RuntimeException("Can't parse HTML file.")
            } finally {
                inputStream.close()
            }
        }
    }

    private object EncodedFixCssSupplier : () -> String {
        override fun invoke(): String {
            val cssBytes = "ytm-pivot-bar-renderer {\n  display: none !important;\n}\nytm-mobile-topbar-renderer {\n  display: none !important;\n}\nytm-header {\n  display: none !important;\n}\nytm-app {\n  padding-top: 0px !important;\n}\n/* Hide feed elements */\n.large-media-item-menu, ytm-channel-list-sub-menu-renderer {\n  display: none !important;\n}\n/* Hide to the bottom meal bar */\nytm-mealbar {\n  bottom: 0px !important;\n  display: none !important;\n}\n/* Hide the player */\ndiv#player-container-id {\n  top: 0px !important;\n  display: none !important;\n}\ndiv.player-size {\n  display: none !important;\n}\n.ytm-autonav-toggle-wrapper {\n  display: none !important;\n}\n/* New comments */\nytm-watch > ytm-engagement-panel {\n  top: 0 !important;\n}"
                .toByteArray(Charsets.UTF_8)
            // NO_WRAP gives one line of Base64 with no line breaks.
            return Base64.encodeToString(cssBytes, Base64.NO_WRAP)
        }
    }

    internal interface JsBridgeListener {
        fun onShare(url: String)
        fun onVideoLoad(videoId: String, time: Int?)
        fun onPlaylistLoad(listId: String, videoId: String, index: Int)
    }

    private companion object {
        /**
         * Shared by all bridges, and lazy, so the encoding runs at most once per process.
         */
        val fixCss = lazy { EncodedFixCssSupplier.invoke() }
    }
}

/*
 * Runs the player page in a WebView and turns each command into a javascript: URL loaded on the
 * main thread. initialize must come first. It stores the ready callback, enables JavaScript,
 * registers a YouTubePlayerBridge, fills the page template's placeholders and loads the result.
 * getInstance, getListeners and onApiReady are the owner side that the bridge object is given.
 * destroy clears the listeners and drops queued commands.
 */
package youtube.player.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import life.dobby.kimchi.R
import youtube.player.bridge.listener.YouTubePlayerListener

/**
 * The IFrame player page (res/raw/youtube_player_bridge.html) in a WebView. Commands become calls of
 * the page's JavaScript functions; the page answers through YouTubePlayerBridge.
 */
class WebViewYouTubePlayer(context: Context) : WebView(context), YouTubePlayer,
    YouTubePlayerBridge.YouTubePlayerOwner {

    /**
     * Keeps insertion order for dispatch, and adding the same listener twice leaves one entry (add
     * returns false).
     */
    private val listeners = LinkedHashSet<YouTubePlayerListener>()
    /**
     * Commands may come from any thread, but loadUrl runs on the main looper this handler posts
     * to.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Null until initialize, so an earlier onApiReady does nothing.
     */
    private var readyCallback: ((YouTubePlayer) -> Unit)? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun initialize(onApiReady: (YouTubePlayer) -> Unit, options: IFramePlayerOptions?, disableMediaSource: Boolean) {
        readyCallback = onApiReady
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        addJavascriptInterface(YouTubePlayerBridge(this), "YouTubePlayerBridge")
        // With null options the default IFramePlayerOptions text fills the player-vars
        // placeholder, and the MediaSource placeholder becomes empty unless disableMediaSource is
        // set.
        val page = resources.openRawResource(R.raw.youtube_player_bridge).bufferedReader().use { it.readText() }
            .replace("<<injectedPlayerVars>>", (options ?: IFramePlayerOptions.Companion.default).toString())
            // Without MediaSource the IFrame player falls back to plain progressive streams.
            .replace("<<disableMediaSource>>", if (disableMediaSource) "window.MediaSource = undefined;" else "")
        webChromeClient = WebChromeClient()
        loadDataWithBaseURL("https://www.youtube.com", page, "text/html", "utf-8", null)
    }

    override fun getInstance(): YouTubePlayer = this

    /**
     * Returns a copy, so a listener added while the bridge is dispatching cannot disturb that
     * pass.
     */
    override fun getListeners(): Collection<YouTubePlayerListener> = listeners.toList()

    override fun onApiReady() {
        readyCallback?.invoke(this)
    }

    override fun addListener(listener: YouTubePlayerListener): Boolean = listeners.add(listener)

    private fun call(function: String, vararg args: Any) {
        // Strings are quoted and other arguments use toString, so seekTo(12.5f) sends
        // "javascript:seekTo(12.5)" and loadVideo("abc", true, 0f, HD720) sends
        // "javascript:loadVideo('abc',0.0,'hd720')".
        val script = args.joinToString(",", "javascript:$function(", ")") {
            if (it is String) "'$it'" else it.toString()
        }
        mainHandler.post { loadUrl(script) }
    }

    override fun loadVideo(videoId: String, autoPlay: Boolean, startSeconds: Float, quality: PlaybackQuality) =
        call(if (autoPlay) "loadVideo" else "cueVideo", videoId, startSeconds, quality.value)

    override fun play() = call("playVideo")

    override fun pause() = call("pauseVideo")

    override fun stop() = call("stopVideo")

    override fun seekTo(seconds: Float) = call("seekTo", seconds)

    override fun setPlaybackQuality(quality: PlaybackQuality) = call("setPlaybackQuality", quality.value)

    override fun setPlaybackRate(rate: Float) = call("setPlaybackRate", rate)

    override fun setSubtitleVisible(visible: Boolean) = call("setSubtitleVisible", visible)

    override fun destroy() {
        listeners.clear()
        // Scripts still queued would otherwise call loadUrl on a destroyed WebView.
        mainHandler.removeCallbacksAndMessages(null)
        super.destroy()
    }
}

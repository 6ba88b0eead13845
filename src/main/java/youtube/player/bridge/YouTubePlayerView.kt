package youtube.player.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.widget.FrameLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import youtube.player.bridge.listener.YouTubePlayerListener

/**
 * Holds the WebView player. The listener given to initialize is added once the page's API is ready,
 * so it gets onReady when the page's player is.
 */
class YouTubePlayerView(context: Context) : FrameLayout(context) {
    val webViewPlayer = WebViewYouTubePlayer(context)
    private var networkReceiver: BroadcastReceiver? = null
    private var initialized = false
    private var apiReady = false

    init {
        addView(webViewPlayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun addYouTubePlayerListener(listener: YouTubePlayerListener): Boolean = webViewPlayer.addListener(listener)

    /**
     * With handleNetworkEvents, a page whose IFrame API has not come up (no network when it loaded) is
     * reloaded when the network comes back. disableMediaSource makes the page play without the Media
     * Source Extensions.
     */
    fun initialize(
        listener: YouTubePlayerListener,
        handleNetworkEvents: Boolean,
        options: IFramePlayerOptions?,
        disableMediaSource: Boolean,
    ) {
        if (initialized) return
        initialized = true
        if (handleNetworkEvents) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (!isInitialStickyBroadcast && !apiReady && !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                        webViewPlayer.reload()
                    }
                }
            }
            context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            networkReceiver = receiver
        }
        webViewPlayer.initialize({ player ->
            apiReady = true
            player.addListener(listener)
        }, options, disableMediaSource)
    }

    fun release() {
        removeView(webViewPlayer)
        webViewPlayer.removeAllViews()
        webViewPlayer.destroy()
        networkReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: Exception) {
            }
        }
        networkReceiver = null
    }
}

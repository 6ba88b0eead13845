/*
 * Turns calls from the page's JavaScript, which arrive off the main thread, into listener
 * callbacks on the main thread. Each bridge method posts one task to a main-looper Handler. That
 * task converts the raw string or number into a player enum where needed, then calls every
 * listener the owner returns at that moment, mostly passing the owner's player instance.
 * Unrecognised values fall back to UNKNOWN or AUTO rather than failing.
 */
package youtube.player.bridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONArray
import org.json.JSONException
import youtube.player.bridge.listener.YouTubePlayerListener

// receives player events from JavaScript and forwards them to the listeners on the main thread
class YouTubePlayerBridge(private val owner: YouTubePlayerOwner) {
    /**
     * getInstance and getListeners are called inside each posted task, not when the JavaScript
     * call arrives, so listener changes made before the task runs are taken into account.
     */
    interface YouTubePlayerOwner {
        fun getInstance(): YouTubePlayer
        fun getListeners(): Collection<YouTubePlayerListener>
        fun onApiReady()
    }

    /**
     * Bound to the main looper, so posted tasks run on the UI thread in the order they were
     * posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Unlike the other methods, this one notifies the owner rather than the listeners.
     */
    @JavascriptInterface
    fun sendYouTubeIFrameAPIReady() = mainHandler.post { owner.onApiReady() }

    @JavascriptInterface
    fun sendReady() {
        mainHandler.post {
            for (listener in owner.getListeners()) {
                listener.onReady(owner.getInstance())
            }
        }
    }

    @JavascriptInterface
    fun sendStateChange(state: String) {
        mainHandler.post {
            // Matching ignores case, so "playing" and "PLAYING" both give PLAYING. Any other text
            // gives UNKNOWN.
            val playerState = when {
                state.equals("UNSTARTED", ignoreCase = true) -> PlayerState.UNSTARTED
                state.equals("ENDED", ignoreCase = true) -> PlayerState.ENDED
                state.equals("PLAYING", ignoreCase = true) -> PlayerState.PLAYING
                state.equals("PAUSED", ignoreCase = true) -> PlayerState.PAUSED
                state.equals("BUFFERING", ignoreCase = true) -> PlayerState.BUFFERING
                state.equals("CUED", ignoreCase = true) -> PlayerState.VIDEO_CUED
                else -> PlayerState.UNKNOWN
            }
            for (listener in owner.getListeners()) {
                listener.onStateChange(owner.getInstance(), playerState)
            }
        }
    }

    @JavascriptInterface
    fun sendPlaybackQualityChange(quality: String) {
        mainHandler.post {
            // Unlike the state match, this match is exact and case-sensitive against each enum's
            // value. No match gives AUTO, and a rate with no match likewise gives UNKNOWN.
            val playbackQuality = PlaybackQuality.values().firstOrNull { it.value == quality } ?: PlaybackQuality.AUTO
            for (listener in owner.getListeners()) {
                listener.onPlaybackQualityChange(owner.getInstance(), playbackQuality)
            }
        }
    }

    @JavascriptInterface
    fun sendPlaybackRateChange(rate: String) {
        mainHandler.post {
            val playbackRate = PlaybackRate.values().firstOrNull { it.value == rate } ?: PlaybackRate.UNKNOWN
            for (listener in owner.getListeners()) {
                listener.onPlaybackRateChange(owner.getInstance(), playbackRate)
            }
        }
    }

    @JavascriptInterface
    fun sendError(error: String) {
        mainHandler.post {
            // Error codes arrive as strings. "101" and "150" map to the same error, and any other
            // text, such as "150 " with a trailing space, gives UNKNOWN.
            val playerError = when {
                error.equals("2", ignoreCase = true) -> PlayerError.INVALID_PARAMETER_IN_REQUEST
                error.equals("5", ignoreCase = true) -> PlayerError.HTML_5_PLAYER
                error.equals("100", ignoreCase = true) -> PlayerError.VIDEO_NOT_FOUND
                error.equals("101", ignoreCase = true) || error.equals("150", ignoreCase = true) -> PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
                else -> PlayerError.UNKNOWN
            }
            for (listener in owner.getListeners()) {
                listener.onError(owner.getInstance(), playerError)
            }
        }
    }

    @JavascriptInterface
    fun sendApiChange() {
        mainHandler.post {
            for (listener in owner.getListeners()) {
                listener.onApiChange(owner.getInstance())
            }
        }
    }

    @JavascriptInterface
    fun sendVideoId(videoId: String) {
        mainHandler.post {
            for (listener in owner.getListeners()) {
                listener.onVideoId(owner.getInstance(), videoId)
            }
        }
    }

    @JavascriptInterface
    fun sendCurrentTimeAndFraction(currentTime: Float, fraction: Float) {
        mainHandler.post {
            // This is the only task here that guards the listener calls. A failure is printed and
            // ends the loop, so listeners after the failing one miss this update.
            try {
                val instance = owner.getInstance()
                for (listener in owner.getListeners()) {
                    listener.onCurrentTime(instance, currentTime)
                    listener.onCurrentFraction(instance, fraction)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun sendPlaybackRates(jsonArr: String) {
        mainHandler.post {
            val rates = mutableSetOf<PlaybackRate>()
            // If parsing throws JSONException, the trace is printed and no listener hears of this
            // update. Entries collect into a set, so ["x","y"] with neither matching yields just
            // {UNKNOWN}.
            try {
                val jsonArray = JSONArray(jsonArr)
                for (i in 0 until jsonArray.length()) {
                    val arrayValue = jsonArray.getString(i)
                    val rate = PlaybackRate.values().firstOrNull { it.value == arrayValue } ?: PlaybackRate.UNKNOWN
                    rates.add(rate)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                return@post
            }

            owner.getListeners().forEach { it.onAvailablePlaybackRates(rates) }
        }
    }

    @JavascriptInterface
    fun sendPlaybackQualityLevels(jsonArr: String) {
        mainHandler.post {
            // Here any exception is replaced by the single level AUTO instead of dropping the
            // update. Unmatched entries also become AUTO, so AUTO can sit alongside real levels.
            val rates = try {
                val jsonArray = JSONArray(jsonArr)
                val qualities = mutableSetOf<PlaybackQuality>()
                for (i in 0 until jsonArray.length()) {
                    val arrayValue = jsonArray.getString(i)
                    val quality = PlaybackQuality.values().firstOrNull { it.value == arrayValue } ?: PlaybackQuality.AUTO
                    qualities.add(quality)
                }
                qualities
            } catch (e: Exception) {
                setOf(PlaybackQuality.AUTO)
            }

            owner.getListeners().forEach { it.onAvailableQualityLevels(rates) }
        }
    }

    @JavascriptInterface
    fun sendSubtitleVisibleChange(visible: Boolean) {
        // The flag is captured on the calling thread, and listeners receive it without the player
        // instance.
        val callback = SubtitleVisibilityCallback(visible)
        mainHandler.post { owner.getListeners().forEach(callback) }
    }

    /**
     * A function object over one listener, so it can be passed straight to forEach.
     */
    internal class SubtitleVisibilityCallback(private val visible: Boolean) : (YouTubePlayerListener) -> Unit {
        override fun invoke(listener: YouTubePlayerListener) {
            listener.onSubtitleVisibleChange(visible)
        }
    }

    @JavascriptInterface
    fun sendVideoAspectRatio(aspectRatio: Float) {
        mainHandler.post {
            for (listener in owner.getListeners()) {
                listener.onVideoAspectRatioChange(owner.getInstance(), aspectRatio)
            }
        }
    }

    @JavascriptInterface
    fun sendVideoDuration(duration: Float) {
        mainHandler.post {
            for (listener in owner.getListeners()) {
                listener.onVideoDuration(owner.getInstance(), duration)
            }
        }
    }
}

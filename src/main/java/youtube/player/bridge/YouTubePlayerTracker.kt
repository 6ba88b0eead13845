/*
 * Listener that keeps the last state and second the player reported, settable only through its
 * callbacks. It reads UNKNOWN and 0 until the first events arrive.
 */
package youtube.player.bridge

import youtube.player.bridge.listener.YouTubePlayerListener

/** Remembers the last state and time the player reported. */
class YouTubePlayerTracker : YouTubePlayerListener {
    var state: PlayerState = PlayerState.UNKNOWN
        private set
    var currentSecond: Float = 0f
        private set

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        this.state = state
    }

    override fun onCurrentTime(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }
}
